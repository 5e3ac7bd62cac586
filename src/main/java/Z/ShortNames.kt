// Compose UI names as the compiled code uses them; the other files here are library copies.
package Z

typealias Modifier = androidx.compose.ui.Modifier

/** The Modifier object itself (value), where the compiled code starts its modifier chains. */
object ModifierObject {
    @JvmField
    val value: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
}

/** Alignment's companion constants. */
object Alignments {
    @JvmField
    val CenterVertically = androidx.compose.ui.Alignment.CenterVertically
}

/** Modifier.Element, the single elements a modifier chain folds over. */
typealias Element = androidx.compose.ui.Modifier.Element
