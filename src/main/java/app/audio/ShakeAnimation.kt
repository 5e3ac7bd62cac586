/*
 * Shakes a value through six random offsets in [-12, 12) at 40 ms each, then settles it back to 0
 * over 60 ms.
 */
package app.audio

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlin.random.Random

internal suspend fun ShakeAnimation(resetAnimatable: Animatable<Float, AnimationVector1D>) {
    repeat(6) {
        val target = Random.nextFloat() * 24f - 12f
        resetAnimatable.animateTo(target, tween(durationMillis = 40))
    }
    resetAnimatable.animateTo(0f, tween(durationMillis = 60))
}
