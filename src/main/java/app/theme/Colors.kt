package app.theme

val AccentPrimary = Palette.Gold
val AccentSecondary = Palette.Cyan
val AccentTertiary = Palette.Pink
val AccentColor = Palette.Gold
val Highlight = Palette.Gold
val Neutral = Palette.Muted
val Subtle = Palette.Muted
val StatusColor = Palette.Muted
val StreakTint = Palette.Pink
val CardBase = Palette.Card
