// Short names of Compose UI that recovered files use (see map/g4.md); the other files here are library copies.
package Z

typealias q_2 = androidx.compose.ui.Modifier

/** The Modifier object itself (b), where the compiled code starts its modifier chains. */
object n_2 {
    @JvmField
    val b: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
}

/** Alignment's companion constants; l is CenterVertically. */
object b_2 {
    @JvmField
    val l = androidx.compose.ui.Alignment.CenterVertically
}

/** Modifier.Element, the single elements a modifier chain folds over. */
typealias o_2 = androidx.compose.ui.Modifier.Element
