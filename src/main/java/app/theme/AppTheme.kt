package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The app's dark Material theme, coloured from [Palette]. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = Palette.Gold,
            onPrimary = Color.Black,
            secondary = Palette.Cyan,
            tertiary = Palette.Pink,
            background = Palette.Night,
            onBackground = Palette.Text,
            surface = Palette.Night,
            onSurface = Palette.Text,
            surfaceVariant = Palette.Card,
            onSurfaceVariant = Palette.Muted,
        ),
        content = content,
    )
}
