package app.actions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.leaderboard.LeaderboardViewModel
import app.ui.empire.WordEmpireViewModel

/** A button's click callback (ScreenContentLambda kind 4 hands one to StateAction). */
typealias ClickAction = () -> Unit

/**
 * Click actions over screen states, picked by kind: 8 closes a flag (sets it false) and runs the action; the
 * two-state form clears a query (to "") and its companion state (to null).
 */
@Suppress("UNCHECKED_CAST")
class StateAction(private val first: Any?, private val kind: Int, private val second: Any?) : () -> Unit {
    constructor(query: MutableState<*>, other: MutableState<*>) : this(query, 0, other)

    override fun invoke() {
        when (kind) {
            8 -> {
                (second as MutableState<Boolean>).value = false
                (first as ClickAction)()
            }
            else -> {
                (first as MutableState<String>).value = ""
                (second as MutableState<Any?>).value = null
            }
        }
    }
}

/** Top-bar actions: kind 3 reloads the leaderboard's tab, kind 7 the Word Empire. */
fun ActionsContent(viewModel: Any, kind: Int): @Composable RowScope.() -> Unit = {
    IconButton(onClick = {
        when (kind) {
            3 -> (viewModel as LeaderboardViewModel).let { it.select(it.state.value.scope) }
            else -> (viewModel as WordEmpireViewModel).loadWordEmpire()
        }
    }) { Icon(Icons.Filled.Refresh, contentDescription = "Refresh") }
}
