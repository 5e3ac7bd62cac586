package app.lobby

/**
 * Only code and displayName are required; rtl defaults to false, wordCount to zero.
 */
data class LanguageOption(
    val code: String,
    val displayName: String,
    val rtl: Boolean = false,
    val wordCount: Int = 0,
) {
    // The shape SupportedLanguages builds its entries in: a defaults mask first, then wordCount, code, name, rtl.
    constructor(defaults: Int, wordCount: Int, code: String, displayName: String, rtl: Boolean) : this(code, displayName, rtl, wordCount)

    // The name the language menus read.
    val name: String get() = displayName
}
