package app.leaderboard

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.WordEmpireScreen
import app.ui.empire.ShareWordAction
import com.selnovo.wordrush.core.network.OwnedWord
import com.selnovo.wordrush.core.network.RoyaltyEvent
import com.selnovo.wordrush.core.network.WordEmpireResp
import com.selnovo.wordrush.core.network.WordEmpireSummary

// The pieces ScreenContent's lists call (ScreenContent.kt).

/**
 * The item content of ScreenContent's lists, picked by [kind]:
 * 1 a leaderboard row (rows, promotion ids, danger ids), any other an owned word of the Word Empire (words, context,
 * the callback run after its link is shared).
 */
class ItemContentLambda(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (kind) {
            1 -> {
                val row = (first as List<Any>)[index] as LbRow
                LeaderboardComponents.RankCard(row, highlighted = row.userId in (second as Set<Any>), dimmed = row.userId in (third as Set<Any>))
            }
            else -> {
                val word = (first as List<Any>)[index] as OwnedWord
                WordEmpireScreen.OwnedWordItem(word, ShareWordAction(second as Context, word, third as () -> Unit))
            }
        }
    }
}

/**
 * The item keys of ScreenContent's lists: app.graph.MappingFunction's key lambdas ([kind] 9 a leaderboard row's user
 * id, 15 an owned word's id), whose keys are never null.
 */
class ItemKeyLambda(private val kind: Int) : (Any?) -> Any {
    override fun invoke(t: Any?): Any = app.graph.MappingFunction(kind).invoke(t)!!
}

/** The Word Empire's recent royalties, as ScreenContent reads them. */
internal val WordEmpireSummary.items: List<RoyaltyEvent> get() = recentRoyalties

/** The owned words, as ScreenContent reads them. */
internal val WordEmpireResp.rows: List<OwnedWord> get() = words
