/*
 * Click callback that hands the stored OwnedWord to onSelect. Every index value, including any
 * outside 0 and 1, runs the same call, so index has no effect on what invoke does.
 */
package app.ui.empire

import com.selnovo.wordrush.core.network.OwnedWord

class WordSelectAction(onSelect: (OwnedWord) -> Unit, word: OwnedWord, @JvmField val index: Int) : () -> Unit {


    @JvmField
    val onSelect: (OwnedWord) -> Unit
    @JvmField
    val word: OwnedWord


    init {
        this.onSelect = onSelect
        this.word = word

    }

    override fun invoke() {
        when (index) {
            0 -> {
                onSelect(word)
                return Unit
            }
            1 -> {
                onSelect(word)
                return Unit
            }
            else -> {
                onSelect(word)
                return Unit
            }
        }
    }
}
