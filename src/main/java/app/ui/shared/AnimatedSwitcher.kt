package app.ui.shared

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.Palette
import com.selnovo.wordrush.R

/** Step dots of a three-step guide with its skip and next buttons; the last step's next reads "got it". */
@Composable
fun AnimatedSwitcher(enabled: Boolean, index: Int, onNext: () -> Unit, onSkip: () -> Unit) {
    Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
        Row {
            for (i in 0..2) {
                Box(Modifier.size(8.dp).background(if (i == index) Palette.Gold else Palette.Muted.copy(alpha = 0.3f), CircleShape))
                Spacer(Modifier.width(6.dp))
            }
        }
        Row {
            TextButton(onSkip, enabled = enabled) { Text(stringResource(R.string.walkthrough_skip)) }
            Button(onNext, enabled = enabled) {
                AnimatedContent(index >= 2, label = "next") { last ->
                    Text(stringResource(if (last) R.string.walkthrough_done else R.string.walkthrough_next))
                }
            }
        }
    }
}
