/*
 * Animates a value to a new target over 600 ms and at the same time starts a blink on the flash
 * value in the given scope. A target within 1e-6 of the current value does nothing, not even the
 * blink.
 */
package app.audio

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

internal suspend fun AnimateToTarget(
    target: Double,
    animatable: Animatable<Float, AnimationVector1D>,
    scope: CoroutineScope,
    flash: Animatable<Float, AnimationVector1D>
) {
    val newTarget = target.toFloat(); if (abs(newTarget - animatable.value) < 1e-6f) return
    scope.launch { BlinkAnimation(flash) }
    animatable.animateTo(newTarget, tween(600))
}
