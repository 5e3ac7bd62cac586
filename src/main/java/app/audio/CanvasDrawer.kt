/*
 * Drawing and callback lambdas written as classes. One paints live particles around the canvas
 * centre and fades them with age. One runs a granted action only when permission is given. One
 * paints drifting particles whose height cycles with time.
 */
package app.audio

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.particles.DriftParticle
import app.permission.GrantedAction
import kotlin.math.sin

internal class CanvasDrawer(
    private val state: ParticleState,
    private val ticker: State<Long>
) : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        val cx = p1.size.width / 2f; val cy = p1.size.height / 2f
        for (particle in state.particles) {
            // Alpha falls linearly and reaches zero at age 2.5, the age at which
            // ParticleUpdateLoop removes a particle. At age 1.25 it is 0.5.
            val alpha = (1f - particle.age / 2.5f).coerceIn(0f, 1f)
            p1.drawCircle(particle.color.copy(alpha = alpha), 14f, Offset(particle.x + cx, particle.y + cy))
        }
        // Reading the ticker makes the canvas redraw on every frame.
        ticker.value
    }
}

internal class PermissionResultCallback(
    private val action: GrantedAction,
    private val ctx: Context
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) action.run(ctx)
    }
}

internal class FallingParticlesDrawer(
    private val particles: List<DriftParticle>,
    private val time: State<Float>
) : (DrawScope) -> Unit {
    public override fun invoke(p1: DrawScope) {
        val w = p1.size.width; val h = p1.size.height
        for (particle in particles) {
            val t = time.value
            val x = particle.x
            // For non-negative x and t the fraction lies in [0,1), so y sweeps from startY to
            // startY+speed and wraps. For example, x=0.2 and t=6 give 7%5/5=0.4.
            val y = particle.speed * ((x * 5f + t) % 5f) / 5f + particle.startY
            val wave = sin((time.value + particle.phase) * 0.6f)
            val px = (particle.sway * wave * 0.05f + x) * w; val py = y * h
            if (0f <= py && py <= h) p1.drawCircle(particle.color.copy(alpha = 0.85f), particle.radius, Offset(px, py))
        }
    }
}
