/*
 * Swaps two entries in a view model's tile list when invoked as a two-argument function reference,
 * with kind choosing which view model the receiver is. Both swap branches copy the current tiles
 * into a mutable list, exchange the two positions, push the new list through update and give a
 * light vibration; kind 1 also plays a swap tick. If either index is out of range, the state is
 * left untouched and there is no feedback.
 */
package app.duel2

import app.audio.SoundEffect
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.geometry.Rect
import app.lobby.GameViewModel
import kotlinx.coroutines.flow.update

class SwapTileReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // The arguments arrive as Any and are read through Number, so any boxed numeric
                // type is accepted.
                val from = (p1 as Number).toInt()
                val to = (p2 as Number).toInt()
                val vm = receiver as DuelViewModel
                val flow = vm.state
                val cur = flow.value
                // Tiles can only be swapped while the round is running
                if (cur.phase == DuelStatus.PLAYING) {
                    // Copying leaves the old state's list unchanged and gives copy a new list. For
                    // example, tiles A B C with from 0 and to 2 become C B A.
                    val tiles = cur.tiles.toMutableList()
                    // Both indices must lie within the list. A swap of an index with itself passes
                    // this check, so it still pushes an identical list and vibrates.
                    if (from in tiles.indices && to in tiles.indices) {
                        val tmp = tiles[from]
                        tiles[from] = tiles[to]
                        tiles[to] = tmp
                        // Only tiles changes; copy keeps every other field of the state.
                        flow.update { it.copy(tiles = tiles) }
                        vm.haptics.vibrateLight()
                    }
                }
            }
            // Kind 1 targets GameViewModel.uiState and has no phase check, so swaps go through in
            // any state.
            1 -> {
                val from = (p1 as Number).toInt()
                val to = (p2 as Number).toInt()
                val vm = receiver as GameViewModel
                val flow = vm.uiState
                val tiles = flow.value.tiles.toMutableList()
                if (from in tiles.indices && to in tiles.indices) {
                    val tmp = tiles[from]
                    tiles[from] = tiles[to]
                    tiles[to] = tmp
                    flow.update { it.copy(tiles = tiles) }
                    // The swap tick plays at volume 1.0, and only after a swap inside the index
                    // check.
                    vm.sound.playSound(SoundEffect.SWAP_TICK, 1.0f)
                    vm.haptics.vibrateLight()
                }
            }
            else -> return stubs.compose.onRequestFocusForOwner(receiver as android.view.View, p1 as FocusDirection?, p2 as Rect?)
        }
        // The swap branches return Unit; only the remaining kind returns the result of the focus
        // call.
        return Unit
    }
}
