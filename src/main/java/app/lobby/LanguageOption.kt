package app.lobby

/**
 * Only code and displayName are required; rtl defaults to false, wordCount to zero.
 */
data class LanguageOption(
    val code: String,
    val displayName: String,
    val rtl: Boolean = false,
    val wordCount: Int = 0,
)
