// Short names of compose-animation that recovered files use.
package r

/** The animated value of an infinite transition (animateFloat), as ScreenContentLambda's pulsing badge reads it. */
typealias G_2 = androidx.compose.runtime.State<Float>

/** A float Animatable (the shake offset that RouteLambdaFunction kind 1 reads). */
typealias c_2 = androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
