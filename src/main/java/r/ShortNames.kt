// Compose animation types as the compiled lambdas read them.
package r

/** The animated value of an infinite transition (animateFloat), as ScreenContentLambda's pulsing badge reads it. */
typealias AnimatedFloat = androidx.compose.runtime.State<Float>

/** A float Animatable (the shake offset that RouteLambdaFunction kind 1 reads). */
typealias FloatAnimatable = androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
