package app.ui.theme

import app.theme.Palette

typealias ThemeColors = theme.ThemeColors

val CorrectColor = Palette.Green
val RewardColor = Palette.Gold
val ComboColor = Palette.Amber
