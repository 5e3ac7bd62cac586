package app.wordrush.theme

typealias ThemeColors = theme.ThemeColors
