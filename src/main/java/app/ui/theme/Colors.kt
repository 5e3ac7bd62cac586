package app.ui.theme

import app.theme.Palette

val CorrectColor = Palette.Green
val RewardColor = Palette.Gold
val ComboColor = Palette.Amber
