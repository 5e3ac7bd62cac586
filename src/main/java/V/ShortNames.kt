// Short names of the Compose runtime's composable-lambda types that recovered files use (see map/g4.md).
package V

typealias a_2 = androidx.compose.runtime.internal.ComposableLambda
