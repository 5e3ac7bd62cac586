/*
 * Each animation frame, moves every particle under gravity and drops those older than 2.5 seconds.
 * It then publishes the frame time so that readers redraw.
 */
package app.audio

import androidx.compose.animation.core.withInfiniteAnimationFrameNanos
import androidx.compose.runtime.ProduceStateScope

internal suspend fun ProduceStateScope<Long>.ParticleUpdateLoop(state: ParticleState) {
    val gravity = 2400f
    var t = withInfiniteAnimationFrameNanos(NanosToMillis())
    while (true) {
        val now = withInfiniteAnimationFrameNanos(NanosToMillis())
        // The step is clamped to 1 to 64 ms, so a 200 ms stall advances the physics by only 0.064
        // s.
        val dt = (now - t).coerceIn(1L, 64L).toFloat() / 1000f; t = now

        val iterator = state.particles.listIterator()
        while (iterator.hasNext()) {
            val particle = iterator.next()
            particle.x += particle.vx * dt; particle.y += particle.vy * dt; particle.vy += gravity * dt; particle.age += dt
            if (particle.age > 2.5f) iterator.remove()
        }
        value = now
    }
}
