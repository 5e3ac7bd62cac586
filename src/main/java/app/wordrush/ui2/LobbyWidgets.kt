package app.wordrush.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lobby.StatsCard
import app.lobby.TimeoutCoroutine
import app.theme.Palette
import com.selnovo.wordrush.R

/** The reward of an answer: "+x UAS" and, from a combo of 2, the combo. */
@Composable
fun ScoreText(uas: Double, combo: Int) {
    Surface(shape = RoundedCornerShape(16.dp), color = Palette.Card) {
        Row(Modifier.padding(horizontal = 14.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            Text("+%.4f UAS".format(uas), color = Palette.Gold, fontWeight = FontWeight.Bold)
            if (combo >= 2) Text("🔥 ×$combo", color = Palette.Amber, fontWeight = FontWeight.Bold)
        }
    }
}

/** A card with an icon tile, title and subtitle, and an action badge; [count] joins the subtitle when above zero. */
@Composable
fun StatCard(title: String, subtitle: String, action: String, count: Long, icon: ImageVector, enabled: Boolean, onClick: () -> Unit) {
    Card(onClick, Modifier.fillMaxWidth(), enabled, colors = CardDefaults.cardColors(containerColor = Palette.Card)) {
        StatsCard(icon, title, if (count > 0) "$subtitle · ${app.common.formatCount(count)}" else subtitle, action, Palette.Gold, if (enabled) 1f else 0.4f)
    }
}

/** Seconds left of [durationMs] over a bar (variant 0) or alone; [onExpire] runs once at zero. */
@Composable
fun CountdownTimer(durationMs: Long, variant: Int, onExpire: () -> Unit) {
    val start = remember(durationMs) { System.currentTimeMillis() }
    val now = remember(durationMs) { mutableLongStateOf(start) }
    val fired = remember(durationMs) { mutableStateOf(false) }
    LaunchedEffect(durationMs) { TimeoutCoroutine(start, durationMs.toInt(), onExpire, now, fired).run() }
    val left = (durationMs - (now.value - start)).coerceAtLeast(0)
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        if (variant == 0) LinearProgressIndicator({ left.toFloat() / durationMs.coerceAtLeast(1) }, Modifier.fillMaxWidth())
        Text("${(left + 999) / 1000}s", color = if (left < 5000) Palette.Pink else Palette.Text, fontWeight = FontWeight.Bold)
    }
}

/** Strings as a row of chips. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChipRow(items: List<String>) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        items.forEach { Surface(shape = RoundedCornerShape(10.dp), color = Palette.Card) { Text(it, Modifier.padding(horizontal = 10.dp, vertical = 4.dp), fontWeight = FontWeight.Bold) } }
    }
}

/** A label that shows for [durationMillis], then fades out. */
@Composable
fun ChipLabel(text: String, durationMillis: Long) {
    val visible = remember(text) { mutableStateOf(true) }
    LaunchedEffect(text) { kotlinx.coroutines.delay(durationMillis); visible.value = false }
    AnimatedVisibility(visible.value, enter = fadeIn(), exit = fadeOut()) {
        Surface(shape = RoundedCornerShape(12.dp), color = Palette.Card) { Text(text, Modifier.padding(horizontal = 12.dp, vertical = 6.dp), color = Palette.Gold, fontWeight = FontWeight.Bold) }
    }
}

/** A share target: its name on a card tinted [color]. */
@Composable
fun ActionCard(label: String, color: Color, modifier: Modifier, onClick: () -> Unit) {
    Card(onClick, modifier.height(64.dp), colors = CardDefaults.cardColors(containerColor = color.copy(alpha = 0.2f))) {
        Box(Modifier.fillMaxWidth().height(64.dp), contentAlignment = Alignment.Center) { Text(label, color = color, fontWeight = FontWeight.Bold) }
    }
}
