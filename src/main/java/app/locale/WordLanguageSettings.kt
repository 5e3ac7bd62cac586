package app.locale

import android.content.Context
import java.util.Locale

object WordLanguageSettings {

    // Language codes accepted as word languages
    val WORD_LANGUAGE_CODES = setOf(
        "ar", "en", "zh", "es", "fr", "de",
        "hi", "id", "pt", "tr", "ur", "ru", "bn", "sw"
    )

    // BCP-47 tag to primary language subtag (zh-CN to zh, pt-BR to pt, en-US to en)
    fun normalizeCode(tag: String): String =
        tag.substringBefore('-').lowercase()

    fun getWordLanguage(ctx: Context): String {
        val prefs = ctx.getSharedPreferences("wordrush_word_lang", Context.MODE_PRIVATE)
        // Return saved per-word-language code if it's a valid wordlist code
        val saved = prefs.getString("code", "") ?: ""
        // A saved code wins only if it is still in WORD_LANGUAGE_CODES; anything else falls
        // through.
        if (saved in WORD_LANGUAGE_CODES) return saved

        // Derive from the saved UI language if available
        val uiTag = LocaleSettings.getSavedTag(ctx)
        // For example, the UI tag "zh-CN" becomes "zh", which is a word language.
        val uiCode = normalizeCode(uiTag)
        if (uiCode in WORD_LANGUAGE_CODES) return uiCode

        // Fall back to system language
        val sysLang = normalizeCode(Locale.getDefault().language.ifEmpty { "en" })
        if (sysLang in WORD_LANGUAGE_CODES) return sysLang

        return "en"
    }

    fun setWordLanguage(ctx: Context, code: String) {
        val normalized = normalizeCode(code)
        // Codes outside WORD_LANGUAGE_CODES are dropped silently, so the previous choice stays.
        if (normalized in WORD_LANGUAGE_CODES) {
            ctx.getSharedPreferences("wordrush_word_lang", Context.MODE_PRIVATE)
                .edit().putString("code", normalized).apply()
        }
    }
}
