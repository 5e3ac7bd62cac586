/*
 * Draws the Word Empire details below the summary. It draws nothing until a summary is loaded.
 * Once words are owned it shows a royalty card; otherwise it shows an empty-state message and a
 * button. The view model's state flow drives recomposition, and the card keeps its open state
 * through activity recreation with rememberSaveable.
 */
package widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.empire.ButtonLabels
import app.ui.empire.RoyaltyBreakdownContent
import app.ui.empire.WordEmpireViewModel
import com.selnovo.wordrush.R
import com.selnovo.wordrush.core.network.WordEmpireSummary

/**
 * Below the summary card: the royalty breakdown once words are owned, else how to get the first one and a button
 * that runs [onAction] (to the game).
 */
@Composable
fun WordEmpireDetails(onAction: () -> Unit, vm: WordEmpireViewModel) {
    val state by vm.uiState.collectAsState()
    // Returns before drawing anything while the data or its summary is null, such as before the
    // first load.
    val summary = state.data?.summary ?: return
    // Any positive owned count, even 1, shows the breakdown; 0 falls through to the empty state.
    if (summary.totalOwned > 0) {
        RoyaltiesCard(summary, expandedAtStart = false)
        return
    }
    Column(Modifier.fillMaxWidth().padding(16.dp), Arrangement.spacedBy(12.dp), Alignment.CenterHorizontally) {
        Text(stringResource(R.string.empire_empty), color = Color(0xFFB6C0D6), textAlign = TextAlign.Center)
        Button(onClick = onAction) { ButtonLabels.FILLED_BUTTON(this, currentComposer, 0) }
    }
}

/** The royalty breakdown card; a tap shows or hides the latest royalties. */
@Composable
fun RoyaltiesCard(summary: WordEmpireSummary, expandedAtStart: Boolean) {
    // Only the first value comes from expandedAtStart; later calls with a different argument are
    // ignored and the saved toggle wins.
    var expanded by rememberSaveable { mutableStateOf(expandedAtStart) }
    Card(onClick = { expanded = !expanded }, modifier = Modifier.fillMaxWidth()) {
        RoyaltyBreakdownContent(expanded, summary, summary.royaltiesToday, summary.royaltiesWeek)(currentComposer, 0)
    }
}
