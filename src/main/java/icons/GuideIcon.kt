package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lightbulb
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon of the walkthrough and tier cards. */
val GuideIcon: ImageVector get() = Icons.Outlined.Lightbulb
