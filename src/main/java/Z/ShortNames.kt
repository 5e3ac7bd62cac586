// Short names of Compose UI that recovered files use (see map/g4.md); the other files here are library copies.
package Z

typealias q_2 = androidx.compose.ui.Modifier
