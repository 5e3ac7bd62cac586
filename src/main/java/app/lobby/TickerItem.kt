/*
 * Holds a ticker's display text with its accent colour; equality compares both.
 */
package app.lobby

import androidx.compose.ui.graphics.Color

data class TickerItem(val text: String, val accent: Color)
