package app.audio

import androidx.compose.ui.graphics.Color

/**
 * The live coin particles: CoinBurstPlayer adds them, ParticleUpdateLoop moves and removes them,
 * CanvasDrawer draws them.
 */
class ParticleState {
    val particles = mutableListOf<Particle>()

    /**
     * Position (px) and velocity (px/s) are relative to the canvas centre; age is in seconds.
     */
    class Particle(var x: Float, var y: Float, var vx: Float, var vy: Float, val color: Color) {
        var age = 0f
    }
}
