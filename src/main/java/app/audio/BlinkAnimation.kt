/*
 * Flashes a value up to 1 over 120 ms, then fades it back to 0 over 480 ms, suspending until both
 * steps finish.
 */
package app.audio

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun BlinkAnimation(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(1f, tween(durationMillis = 120))
    animatable.animateTo(0f, tween(durationMillis = 480))
}
