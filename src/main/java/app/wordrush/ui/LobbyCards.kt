package app.wordrush.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AssistChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Palette
import com.selnovo.wordrush.R
import com.selnovo.wordrush.core.network.WordEmpireSummary

/** Each item on its own line. */
@Composable
fun ListSection(items: List<String>) {
    Column(Modifier.padding(8.dp)) { items.forEach { Text(it, Modifier.padding(vertical = 2.dp)) } }
}

/** Each item on its own row, divided by lines. */
@Composable
fun RowsSection(rows: List<String>) {
    Column {
        rows.forEachIndexed { i, row ->
            if (i > 0) HorizontalDivider(color = Palette.Muted.copy(alpha = 0.2f))
            Text(row, Modifier.fillMaxWidth().padding(12.dp))
        }
    }
}

/** The jackpot's source badge: a live pill in [color]. */
@Composable
fun PriceSource(color: Color) {
    Surface(shape = CircleShape, color = color.copy(alpha = 0.18f)) {
        Text(stringResource(R.string.lobby_live), Modifier.padding(horizontal = 8.dp, vertical = 2.dp), color = color, fontSize = 10.sp, fontWeight = FontWeight.Bold)
    }
}

/** "5m", "2h 3m", "1d 4h": the time gone by since [ms] when it is an epoch time (after 2000), else [ms] as a length of time. */
fun formatDuration(ms: Long): String {
    val span = (if (ms > 946_684_800_000L) System.currentTimeMillis() - ms else ms).coerceAtLeast(0) / 1000
    val d = span / 86_400; val h = span % 86_400 / 3600; val m = span % 3600 / 60
    return when {
        d > 0 -> "${d}d ${h}h"
        h > 0 -> "${h}h ${m}m"
        m > 0 -> "${m}m"
        else -> "${span}s"
    }
}

/** The Word Empire's headline words (top, rarest, newest) as chips; a tap hands the word to [onShare]. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChipRow(summary: WordEmpireSummary?, onShare: (Any?) -> Any?) {
    val words = listOfNotNull(summary?.topWord, summary?.rarestWord, summary?.newestWord).distinctBy { it.wordId }
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        words.forEach { w -> AssistChip(onClick = { onShare(w) }, label = { Text(w.word.uppercase()) }) }
    }
}
