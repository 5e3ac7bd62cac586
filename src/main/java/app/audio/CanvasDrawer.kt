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
        // Particle coordinates are offsets from the canvas centre.
        val cx = p1.size.width / 2f; val cy = p1.size.height / 2f
        for (f in state.particles) {
            // Alpha fades linearly over 2.5 s: at age 1.25 it is 0.5.
            val a = (1f - f.age / 2.5f).coerceIn(0f, 1f)
            p1.drawCircle(f.color.copy(alpha = a), 14f, Offset(f.x + cx, f.y + cy))
        }
        // Reading the ticker makes the canvas redraw on every frame.
        ticker.value
    }
}

internal class PermissionResultCallback(
    private val action: GrantedAction,
    private val ctx: Context
) : (Boolean) -> Unit {
    /**
     * Only a granted result runs the action; a denial does nothing.
     */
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
        for (s in particles) {
            val t = time.value
            val x = s.x
            // Position is normalized to the canvas: x 0.2, t 3 gives (1+3)%5/5 = 0.8 of speed,
            // plus startY.
            val y = s.speed * ((x * 5f + t) % 5f) / 5f + s.startY
            val wave = sin((time.value + s.phase) * 0.6f)
            val p = (s.sway * wave * 0.05f + x) * w; val q = y * h
            // Points outside the canvas height are skipped.
            if (0f <= q && q <= h) p1.drawCircle(s.color.copy(alpha = 0.85f), s.radius, Offset(p, q))
        }
    }
}
