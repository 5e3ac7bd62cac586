package options

import app.locale.LocaleSettings

/** The app-language menu: (tag, name) pairs, "" being the system language. */
object MenuOptions {
    val all: List<Pair<String, String>> get() = LocaleSettings.SUPPORTED_LANGUAGES
}
