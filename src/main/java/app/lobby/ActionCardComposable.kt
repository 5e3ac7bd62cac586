/*
 * Wraps StatCard in a private composable that passes title, subtitle, action, count, icon, enabled
 * flag and click handler straight through.
 */
package app.lobby

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.wordrush.ui2.StatCard

@Composable
private fun ActionCardComposable(title: String, subtitle: String, action: String, count: Long, icon: ImageVector, enabled: Boolean, onClick: () -> Unit) = StatCard(title, subtitle, action, count, icon, enabled, onClick)
