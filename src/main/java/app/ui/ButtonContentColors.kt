package app.ui

import app.theme.Palette

/** Colours of button content. */
object ButtonContentColors {
    val buttonText = Palette.Night
}
