/*
 * Packs several callback behaviours into one function object and picks the behaviour by kind,
 * casting the three untyped slots first, action and second to what that kind needs. Kind 0 adds a
 * summary card and a details item to a lazy list. Kind 1 builds and shares a legendary-word
 * notification, then runs the follow-up action. Kind 2 routes a coil image state to the matching
 * optional callback, and any other kind swaps a placeholder, error or fallback painter into the
 * state. Callers must put values of the expected types in the slots, because a wrong type only
 * fails with a cast exception when the function is invoked.
 */
package app.ui.empire

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.painter.Painter
import com.selnovo.wordrush.R
import com.selnovo.wordrush.core.network.OwnedWord
import com.selnovo.wordrush.core.network.WordEmpireResp
import java.util.Locale
import android.content.Context
import coil.compose.AsyncImagePainter
import coil.request.NullRequestDataException
import components.WordEmpireSummaryCard
import app.analytics.AnalyticsTracker
import app.analytics.NotificationData
import app.analytics.NotificationType
import widgets.WordEmpireDetails

class WordEmpireLambda(
        private val first: Any?,
        private val action: Any?,
        private val second: Any?,
        private val kind: Int) : (Any?) -> Any? {

    // Shares a legendary word as a card, then runs the given action
    constructor(shareController: AnalyticsTracker, context: Context, onDone: () -> Unit) :
            this(shareController, onDone, context, 1)

    /**
     * Kinds 0 to 2 return Unit; the other kinds return the transformed image state.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Two items are added in order: the summary card first, then the details, which get the
        // view model and the action as their callback.
        0 -> {
            val empire = first as WordEmpireResp
            val viewModel = second as WordEmpireViewModel
            val list = arg as LazyListScope
            list.item {
                WordEmpireSummaryCard(empire.summary)
            }
            @Suppress("UNCHECKED_CAST")
            val onAction = action as () -> Unit
            list.item {
                WordEmpireDetails(onAction, viewModel)
            }
            Unit
        }
        // This is the kind the secondary constructor builds, and it stores the context in second
        // and onDone in action.
        1 -> {
            val shareController = first as AnalyticsTracker
            val context = second as Context
            val word = arg as OwnedWord
            val title = word.word.uppercase(Locale.ROOT)
            val subtitle = context.getString(R.string.empire_solve_count, word.solves.toInt())
            val achievement = context.getString(
                    R.string.empire_legendary_highlight, word.languageCode.uppercase(Locale.ROOT))
            val footer = context.getString(R.string.share_legendary_cta)
            shareController.share(
                NotificationData(
                    NotificationType.LEGENDARY_WORD,
                    title,
                    subtitle,
                    achievement,
                    footer,
                    -670398
                )
            )
            // The follow-up action runs after share returns.
            @Suppress("UNCHECKED_CAST")
            (action as () -> Unit)()
            Unit
        }
        2 -> {
            // coil's onStateOf(onLoading, onSuccess, onError): the state goes to its own callback.
            @Suppress("UNCHECKED_CAST")
            when (val state = arg as AsyncImagePainter.State) {
                is AsyncImagePainter.State.Loading -> (first as ((AsyncImagePainter.State.Loading) -> Unit)?)?.invoke(state)
                is AsyncImagePainter.State.Success -> (action as ((AsyncImagePainter.State.Success) -> Unit)?)?.invoke(state)
                is AsyncImagePainter.State.Error -> (second as ((AsyncImagePainter.State.Error) -> Unit)?)?.invoke(state)
                is AsyncImagePainter.State.Empty -> {}
            }
            Unit
        }
        else -> {
            // coil's transformOf(placeholder, error, fallback): swaps in the painter for a loading or failed state.
            val placeholder = first as Painter?
            val error = action as Painter?
            val fallback = second as Painter?
            when (val state = arg as AsyncImagePainter.State) {
                is AsyncImagePainter.State.Loading -> if (placeholder != null) state.copy(painter = placeholder) else state
                is AsyncImagePainter.State.Error -> if (state.result.throwable is NullRequestDataException) {
                    // A NullRequestDataException means the request had no data, so the fallback
                    // painter is used here instead of the error one. A missing painter leaves the
                    // state unchanged.
                    if (fallback != null) state.copy(painter = fallback) else state
                } else {
                    if (error != null) state.copy(painter = error) else state
                }
                else -> state
            }
        }
    }
}
