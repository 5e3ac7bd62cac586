/*
 * Maps role colour names onto Palette swatches, so several roles share one swatch; for example
 * primary, accent and buttonColor are all Gold.
 */
package theme

import app.theme.Palette

/** The colour object of every package. */
object ThemeColors {
    /** Compose's packed colour value, for the Java title lambda. */
    @JvmField val titleTextColor = Palette.Gold.value.toLong()
    val accent = Palette.Gold
    val accentStrong = Palette.Amber
    val primary = Palette.Gold
    val success = Palette.Green
    val onSurface = Palette.Text
    val textColor = Palette.Text
    val Background = Palette.Night
    val CardBackground = Palette.Card
    val badgeColor = Palette.Pink
    val chipColor = Palette.Gold
    val buttonColor = Palette.Gold
    val primaryAccent = Palette.Gold
    val secondaryAccent = Palette.Cyan
    val royaltyAccent = Palette.Violet
}

/**
 * Top-level copies of four of the object's entries, for code that uses them without the
 * ThemeColors qualifier.
 */
val PrimaryAccent = Palette.Gold
val SecondaryAccent = Palette.Cyan
val HighlightAccent = Palette.Gold
val CardBackground = Palette.Card
