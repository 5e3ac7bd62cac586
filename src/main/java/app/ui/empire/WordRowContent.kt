package app.ui.empire

import com.selnovo.wordrush.core.network.OwnedWord
import components.EmpireComponents

/**
 * Holds every OwnedWordRow argument so the row can be recomposed by itself with exactly the inputs
 * it was created with.
 */
class WordRowContent(
    modifier: Z.Modifier,
    title: String,
    amountColor: Long,
    icon: V.ComposableLambda,
    word: OwnedWord,
    status: Int,
    subtitleArg: String,
    onClick: () -> Unit,
    changedBits: Int
) : (N.Composer, Int) -> Unit {
    @JvmField
    val modifier: Z.Modifier
    @JvmField
    val title: String
    @JvmField
    val amountColor: Long
    /**
     * Stored with erased type arguments and cast back in `invoke`. The constructor only accepts
     * V.ComposableLambda, so that cast always holds.
     */
    @JvmField
    val icon: Function2<*, *, *>
    @JvmField
    val word: OwnedWord
    @JvmField
    val status: Int
    @JvmField
    val subtitleArg: String
    @JvmField
    val onClick: () -> Unit
    @JvmField
    val changedBits: Int


    init {
        this.modifier = modifier
        this.title = title
        this.amountColor = amountColor
        this.icon = icon
        this.word = word
        this.status = status
        this.subtitleArg = subtitleArg
        this.onClick = onClick
        this.changedBits = changedBits
    }

    override fun invoke(composer: N.Composer, changed: Int) {
        // The incoming `changed` is ignored. The saved changedBits, with the lowest bit forced on,
        // are passed through N.ComposeRuntime.updateChangedFlags instead.
        val updatedChanged = N.ComposeRuntime.updateChangedFlags(changedBits or 1)
        EmpireComponents.OwnedWordRow(
            modifier,
            title,
            amountColor,
            icon as V.ComposableLambda,
            word,
            status,
            subtitleArg,
            onClick,
            composer,
            updatedChanged
        )
    }
}
