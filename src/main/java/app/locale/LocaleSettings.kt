/*
 * Stores the chosen UI language tag in a private preferences file and applies it app-wide through
 * AppCompatDelegate. getSavedTag reads back the same file and key that applyLocale writes, so the
 * two must keep those names in step.
 */
package app.locale

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

object LocaleSettings {

    // Selectable UI languages
    // Entry: Pair(languageCode, displayName)
    // languageCode must be a valid AppCompatDelegate.setApplicationLocales() tag; empty means system default.
    val SUPPORTED_LANGUAGES: List<Pair<String, String>> = listOf(
        Pair("",      "System default"),
        Pair("en",    "English"),
        Pair("ar",    "العربية"),
        Pair("zh-CN", "中文 (简体)"),
        Pair("fr",    "Français"),
        Pair("es",    "Español"),
        Pair("hi",    "हिन्दी"),
        Pair("id",    "Bahasa Indonesia"),
        Pair("pt",    "Português"),
        Pair("tr",    "Türkçe"),
        Pair("ur",    "اردو"),
        Pair("ru",    "Русский"),
        Pair("bn",    "বাংলা"),
        Pair("sw",    "Kiswahili"),
        Pair("de",    "Deutsch"),
    )

    fun getSavedTag(ctx: Context): String {
        val prefs = ctx.getSharedPreferences("wordrush_app_locale", Context.MODE_PRIVATE)
        // A missing key yields the empty tag, which SUPPORTED_LANGUAGES treats as system default.
        return prefs.getString("tag", "") ?: ""
    }

    fun applyLocale(ctx: Context, tag: String) {
        val prefs = ctx.getSharedPreferences("wordrush_app_locale", Context.MODE_PRIVATE)
        // The tag is saved before the locale is applied, so getSavedTag already returns it when an
        // Activity is recreated below.
        prefs.edit().putString("tag", tag).apply()
        // An empty tag maps to an empty locale list, which hands the choice back to the system.
        // Any other tag is parsed by forLanguageTags.
        val list = if (tag.isEmpty()) LocaleListCompat.getEmptyLocaleList()
                   else LocaleListCompat.forLanguageTags(tag)
        AppCompatDelegate.setApplicationLocales(list)
        (ctx as? Activity)?.recreate()
    }
}
