package app.lobby

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.wordrush.ui2.ScoreText
import com.selnovo.wordrush.R

// AnimatedVisibility visible content: render ScoreText from the retained snapshot.
@Composable
private fun AnimatedVisibilityScope.ScoreSnapshotContent(scoreSnap: State<*>) {
    (scoreSnap.value as RewardPopup?)?.let { snapshot -> ScoreText(snapshot.uas, snapshot.combo) }
}

// Button content: the action label formatted into the mode string.
@Composable
private fun RowScope.ActionLabelContent(actionLabel: State<String>) {
    // The current label is the format argument of action_mode. It is read here, so a label change
    // recomposes only this text.
    Text(stringResource(R.string.action_mode, actionLabel.value))
}
