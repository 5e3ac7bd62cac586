package app.particles

import androidx.compose.ui.graphics.Color

/**
 * A background particle for FallingParticlesDrawer: x and startY are fractions of the canvas,
 * radius is in pixels.
 */
class DriftParticle(
    val x: Float,
    val speed: Float,
    val startY: Float,
    val phase: Float,
    val sway: Float,
    val radius: Float,
    val color: Color
)
