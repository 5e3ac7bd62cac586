package app.theme

import androidx.compose.ui.graphics.Color

/** The app's colours, a dark game UI with gold accents. Every colour name the screens use points here. */
object Palette {
    val Gold = Color(0xFFF5C542)
    val Amber = Color(0xFFFF8F00)
    val Pink = Color(0xFFFF4081)
    val Cyan = Color(0xFF00E5FF)
    val Violet = Color(0xFFB388FF)
    val Green = Color(0xFF00E676)
    val Night = Color(0xFF140B24)
    val Card = Color(0xFF221538)
    val Text = Color(0xFFF2EEFA)
    val Muted = Color(0xFFB6C0D6)
}
