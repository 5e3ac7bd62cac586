/*
 * Forwards text and durationMillis unchanged to ChipLabel.
 */
package app.lobby

import androidx.compose.runtime.Composable
import app.wordrush.ui2.ChipLabel

@Composable
private fun TimedTextComposable(text: String, durationMillis: Long) = ChipLabel(text, durationMillis)
