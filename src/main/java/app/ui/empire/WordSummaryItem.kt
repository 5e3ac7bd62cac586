package app.ui.empire

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.selnovo.wordrush.core.network.WordEmpireResp
import components.WordEmpireSummaryCard
import widgets.RoyaltiesCard

/** One item of a Word Empire list, by [kind]: 1 the summary card, 2 the royalty card, any other the latest royalties. */
class WordSummaryItem(private val resp: WordEmpireResp, private val kind: Int) {
    @Composable
    operator fun invoke() {
        when (kind) {
            1 -> WordEmpireSummaryCard(resp.summary)
            2 -> RoyaltiesCard(resp.summary, expandedAtStart = false)
            else -> RoyaltiesCard(resp.summary, expandedAtStart = true)
        }
    }
}

/** The Word Empire list's fixed items. */
object WordSummarySingletons {
    /** The heading above the owned words. */
    val listHeader: @Composable LazyItemScope.() -> Unit = { ButtonLabels.ITEM_TEXT(this, currentComposer, 0) }
}
