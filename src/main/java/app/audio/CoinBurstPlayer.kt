package app.audio

import androidx.compose.ui.graphics.Color
import kotlin.random.Random

class CoinBurstPlayer(private val state: ParticleState) {
    private val colors = listOf(Color(0xFFFFD54F), Color(0xFFFFC107), Color(0xFFFFA000))

    fun play(count: Int) {
        repeat(count) {
            // Thrown up from the centre with a sideways spread; gravity brings each coin down.
            val vx = Random.nextFloat() * 1200f - 600f
            val vy = -(Random.nextFloat() * 900f + 600f)
            state.particles += ParticleState.Particle(0f, 0f, vx, vy, colors.random())
        }
    }
}
