// Short names of compose-animation that recovered files use.
package r

/** The animated value of an infinite transition (animateFloat), as ScreenContentLambda's pulsing badge reads it. */
typealias G_2 = androidx.compose.runtime.State<Float>
