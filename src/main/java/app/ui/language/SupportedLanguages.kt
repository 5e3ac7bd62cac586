package app.ui.language

import android.content.Context
import app.locale.LocaleSettings

/** The app's UI languages (code, label) for the settings' language picker, kept by LocaleSettings. */
object SupportedLanguages {
    val all: List<Pair<String, String>> get() = LocaleSettings.SUPPORTED_LANGUAGES

    fun current(ctx: Context): String = LocaleSettings.getSavedTag(ctx)

    fun apply(ctx: Context, code: String) = LocaleSettings.applyLocale(ctx, code)
}
