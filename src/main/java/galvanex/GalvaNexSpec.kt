/*
 * Holds one tier's level, key, names, emoji, and its primary and glow colours.
 */
package galvanex

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

data class GalvaNexSpec(val level: Int, val key: String, @StringRes val nameRes: Int, val displayName: String, val emoji: String, val primary: Color, val glow: Color)
