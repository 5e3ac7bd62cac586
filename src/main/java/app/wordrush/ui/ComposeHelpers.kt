package app.wordrush.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lobby.AchievementChips
import app.lobby.CardContentLambda
import app.lobby.CountryDetailsCard
import app.lobby.CountryStatusCard
import app.lobby.GameSelector
import app.lobby.LangTileSpec
import app.lobby.LanguageOption
import app.lobby.LobbyTopRowContent
import app.lobby.PriceCard
import app.lobby.TickerComposableLambda
import app.theme.Palette
import com.selnovo.wordrush.R
import com.selnovo.wordrush.core.network.CountryCompetition
import com.selnovo.wordrush.core.network.LobbyExtrasResp

/**
 * Lobby pieces that compiled lambdas call by their JVM signature (the parameters, then Composer and
 * the changed flags), hence static and with no default arguments except where a caller passes a
 * default mask.
 */
object ComposeHelpers {

    /** One word-language tile; a disabled tile is the current language and is highlighted. */
    @JvmStatic
    @Composable
    fun LangTile(spec: LangTileSpec, enabled: Boolean, onClick: () -> Unit, modifier: Modifier) {
        Card(onClick = onClick, modifier = modifier, enabled = enabled) {
            CardContentLambda(!enabled, spec, "%,.2f".format(spec.jackpotUas))(this)
        }
    }

    /** The jackpot pot of one language, counting up to [amount] with a glow that breathes. */
    @JvmStatic
    @Composable
    fun JackpotCounter(amount: Double, usdAmount: Double, note: String, winner: String, timestamp: Long?, modifier: Modifier, fee: Double) {
        val glow = rememberInfiniteTransition(label = "glow").animateFloat(
            0.4f, 1f, infiniteRepeatable(tween(1200), RepeatMode.Reverse), label = "glow",
        )
        val shown = animateFloatAsState(amount.toFloat(), tween(900), label = "pot")
        Card(modifier, colors = CardDefaults.cardColors(containerColor = Palette.Card)) {
            PriceCard(glow, timestamp, usdAmount, fee, note, winner.ifEmpty { null }, shown)(this)
        }
    }

    /** A small dot that pulses in [color] (Compose's packed colour value). */
    @JvmStatic
    @Composable
    fun PulsingDot(color: Long) {
        val a by rememberInfiniteTransition(label = "dot").animateFloat(
            0.3f, 1f, infiniteRepeatable(tween(800), RepeatMode.Reverse), label = "dot",
        )
        Box(Modifier.size(10.dp).alpha(a).background(Color(color.toULong()), CircleShape))
    }

    /** The streak badge: a flame and the number of days in a row. */
    @JvmStatic
    @Composable
    fun StreakBadge(index: Int, modifier: Modifier) {
        Surface(modifier, shape = CircleShape, color = Palette.Pink.copy(alpha = 0.2f)) {
            Text("🔥 $index", Modifier.padding(horizontal = 10.dp, vertical = 4.dp), color = Palette.Pink, fontWeight = FontWeight.Bold)
        }
    }

    /** The player's country: status, rank, rewards countdown and, while one runs, the daily mission. */
    @JvmStatic
    @Composable
    fun CountryCard(competition: CountryCompetition, onSelect: () -> Unit) {
        val mission = competition.dailyMission
        Card(onClick = onSelect, modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = Palette.Card)) {
            CountryStatusCard(
                "${competition.myFlagEmoji} ${competition.myCountryName}".trim().ifEmpty { null },
                competition.myRank, mission.resetsInS,
            )
            if (mission.active) {
                val row = competition.countries.firstOrNull { it.countryCode == competition.myCountryCode }
                val progress = if (mission.target > 0) mission.progress.toFloat() / mission.target else 0f
                CountryDetailsCard(mission, competition, row, progress.coerceIn(0f, 1f))
            }
        }
    }

    /** A value with its label under it, an optional leading [content] and a count when above zero. */
    @JvmStatic
    @Composable
    fun LabeledValue(value: String, label: String, amount: Long, content: (@Composable () -> Unit)? = null) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                content?.invoke()
                Text(value, color = Palette.Gold, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            }
            Text(label, color = Palette.Muted, fontSize = 11.sp)
            if (amount > 0) Text(app.common.formatCount(amount), color = Palette.Muted, fontSize = 10.sp)
        }
    }

    /** Today's challenge word of [languageCode] (hidden until known), its solvers and the time left. */
    @JvmStatic
    @Composable
    fun DailyChallengeCard(value: String?, count: Int, amount: Long, languageCode: String, modifier: Modifier?) {
        Card(modifier ?: Modifier, colors = CardDefaults.cardColors(containerColor = Palette.Card)) {
            Column(Modifier.fillMaxWidth().padding(14.dp)) {
                Text(stringResource(R.string.lobby_daily_challenge, languageCode.uppercase()), color = Palette.Gold, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                Text(value ?: "• • •", color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Black)
                Text(stringResource(R.string.lobby_daily_solvers, count), color = Palette.Muted, fontSize = 12.sp)
                if (amount > 0) Text(stringResource(R.string.lobby_daily_resets, formatDuration(amount * 1000)), color = Palette.Muted, fontSize = 11.sp)
            }
        }
    }

    /** A drop-down of [languages] showing the [selected] code's name; picking reports the code. */
    @JvmStatic
    @Composable
    fun LanguageSelector(languages: List<LanguageOption>, selected: String, onSelect: (String) -> Unit, modifier: Modifier) {
        val expanded = remember { mutableStateOf(false) }
        val label = languages.firstOrNull { it.code == selected }?.displayName ?: selected
        Box(modifier) { GameSelector(label, languages, { onSelect(it.code) }, expanded) }
    }

    /** The lobby extras: daily challenge, streak, my stats, top 3 today, achievements, country. */
    @OptIn(ExperimentalLayoutApi::class)
    @JvmStatic
    @Composable
    @JvmName("lobbyExtrasSection")
    fun LobbyExtrasSection(extras: LobbyExtrasResp, languageCode: String) {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            val daily = extras.dailyChallenge
            DailyChallengeCard(daily.wordText, daily.solversToday, daily.resetsInS, daily.languageCode.ifEmpty { languageCode }, Modifier.fillMaxWidth())
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
                Card(Modifier.size(110.dp), colors = CardDefaults.cardColors(containerColor = Palette.Card)) {
                    TickerComposableLambda(extras.streak.days, 0)(this)
                }
                val s = extras.myStats
                LabeledValue(s.sessions.toString(), stringResource(R.string.lobby_stat_sessions), 0)
                LabeledValue(s.totalCorrect.toString(), stringResource(R.string.lobby_stat_correct), 0)
                LabeledValue(s.bestCombo.toString(), stringResource(R.string.lobby_stat_best_combo), 0)
            }
            if (extras.top3Today.isNotEmpty()) {
                Card(colors = CardDefaults.cardColors(containerColor = Palette.Card)) { LobbyTopRowContent(extras.top3Today) }
            }
            if (extras.achievements.isNotEmpty()) {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    AchievementChips(extras.achievements)
                }
            }
            if (extras.countryCompetition.myCountryCode.isNotEmpty()) CountryCard(extras.countryCompetition) {}
        }
    }

    /** [LobbyExtrasSection] as its compiled restart lambda (ComposeAction kind 1) calls it. */
    fun LobbyExtrasSection(extras: LobbyExtrasResp, languageCode: String, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.ui.empire.invokeComposable(composer) { LobbyExtrasSection(extras, languageCode) }

    /** The "referral" route: the referral screen; [nav] goes back. */
    @Composable
    @JvmName("referralScreen")
    fun ReferralScreen(nav: () -> Any?, vm: app.share.ShareViewModel) = app.referral.ReferralScreen(nav, vm)

    /** [ReferralScreen] as its compiled restart lambda (ComposeAction kind 5) calls it. */
    fun ReferralScreen(nav: () -> Any?, vm: app.share.ShareViewModel, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.ui.empire.invokeComposable(composer) { ReferralScreen(nav, vm) }

    /** A title over a dimmer subtitle. */
    @Composable
    @JvmName("titleSubtitle")
    fun TitleSubtitle(title: String, subtitle: String) {
        Column {
            Text(title, style = MaterialTheme.typography.titleMedium)
            Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }

    /** [TitleSubtitle] as its compiled restart lambda (ComposeAction kind 6) calls it. */
    fun TitleSubtitle(title: String, subtitle: String, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.ui.empire.invokeComposable(composer) { TitleSubtitle(title, subtitle) }
}

/** Players online: a pulsing green dot and the count. */
@Composable
internal fun OnlineCount(count: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        ComposeHelpers.PulsingDot(Palette.Green.value.toLong())
        Spacer(Modifier.width(6.dp))
        Text(stringResource(R.string.lobby_online, count), color = Palette.Muted, fontSize = 12.sp)
    }
}
