/*
 * Holds everything one tile tap needs and acts on it when invoked, with kind choosing the
 * behavior. Kinds 0 and 1 run the same select, deselect or swap step on a shared selected-index
 * state, passing the earlier and the tapped index to the swap callback. Other kinds return an
 * array of element descriptors.
 */
package app.duel2

import androidx.compose.runtime.MutableState
import kotlinx.serialization.descriptors.SerialDescriptor
import java.io.Serializable

@Suppress("UNCHECKED_CAST")
class SelectTileAction(val index: Int, val payload: Serializable, val selectedState: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val onSwap = payload as (Int, Int) -> Unit
                val acc = selectedState as MutableState<Int?>
                // For example, with sel at 2 and a tap on index 5, onSwap(2, 5) runs and the
                // selection clears, so the next tap starts a fresh selection.
                val sel = acc.value
                // First tap selects, tapping the same tile again deselects, tapping another tile swaps both
                when {
                    sel == null -> acc.value = index
                    sel == index -> acc.value = null
                    else -> { onSwap(sel, index); acc.value = null }
                }
            }
            1 -> {
                val onSwap = payload as (Int, Int) -> Unit
                val acc = selectedState as MutableState<Int?>
                val sel = acc.value
                when {
                    sel == null -> acc.value = index
                    sel == index -> acc.value = null
                    else -> { onSwap(sel, index); acc.value = null }
                }
            }
            else -> {
                val name = payload as String
                // Builds an array of length index whose entry i is the descriptor's element i, so
                // index must not exceed the descriptor's element count.
                return (selectedState as SerialDescriptor).let { d -> Array(index) { d.getElementDescriptor(it) } }
            }
        }
        // Kinds 0 and 1 return Unit after updating the state.
        return Unit
    }
}
