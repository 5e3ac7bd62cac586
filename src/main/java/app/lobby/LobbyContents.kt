/*
 * Keeps the lobby's fixed composable lambdas as object properties, so each is built once and
 * shared rather than recreated per call. TopBarIcons pairs each top-bar Material icon with a
 * string resource as its content description. StyleContent reuses those same six icon lambdas in
 * its title through overline fields, and adds text lambdas for the app name, the two language
 * labels and the three sound modes, plus four spacers. Because those StyleContent fields point at
 * the TopBarIcons lambdas, changing an icon in TopBarIcons also changes what the matching
 * StyleContent field draws.
 */
package app.lobby

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Leaderboard
import androidx.compose.material.icons.filled.PowerSettingsNew
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.SportsEsports
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.selnovo.wordrush.R

/** The icons of the lobby's top bar. */
object TopBarIcons {
    /**
     * The content description is read through stringResource during composition, so it follows the
     * current resources' locale and is not fixed when the object is created.
     */
    val actionOneIcon: @Composable () -> Unit = { Icon(Icons.Filled.AccountBalanceWallet, stringResource(R.string.lobby_wallet)) }
    val actionTwoIcon: @Composable () -> Unit = { Icon(Icons.Filled.Leaderboard, stringResource(R.string.lobby_leaderboard)) }
    val actionThreeIcon: @Composable () -> Unit = { Icon(Icons.Filled.SportsEsports, stringResource(R.string.lobby_duel)) }
    val actionFourIcon: @Composable () -> Unit = { Icon(Icons.Filled.EmojiEvents, stringResource(R.string.lobby_word_empire)) }
    val actionFiveIcon: @Composable () -> Unit = { Icon(Icons.Filled.Settings, stringResource(R.string.settings)) }
    val endSessionIcon: @Composable () -> Unit = { Icon(Icons.Filled.PowerSettingsNew, stringResource(R.string.lobby_end_session)) }
}

/** The lobby's constant composable contents, which TextStyles and SpacingTokens wrap. */
object StyleContent {
    @JvmField val headline: @Composable () -> Unit = { Text(stringResource(R.string.app_name), fontWeight = FontWeight.Black) }
    /**
     * From title through overline, these are the same lambda instances as TopBarIcons' six icons,
     * in the same order, so these fields draw the top-bar icons, not text.
     */
    @JvmField val title: @Composable () -> Unit = TopBarIcons.actionOneIcon
    @JvmField val body: @Composable () -> Unit = TopBarIcons.actionTwoIcon
    @JvmField val label: @Composable () -> Unit = TopBarIcons.actionThreeIcon
    @JvmField val caption: @Composable () -> Unit = TopBarIcons.actionFourIcon
    @JvmField val button: @Composable () -> Unit = TopBarIcons.actionFiveIcon
    @JvmField val overline: @Composable () -> Unit = TopBarIcons.endSessionIcon
    @JvmField val subtitle: @Composable () -> Unit = { Text(stringResource(R.string.lobby_word_language)) }
    @JvmField val display: @Composable () -> Unit = { Text(stringResource(R.string.lobby_app_language)) }
    @JvmField val small: @Composable () -> Unit = { Text(stringResource(R.string.sound_mode_casino)) }
    @JvmField val large: @Composable () -> Unit = { Text(stringResource(R.string.sound_mode_arcade)) }
    @JvmField val tiny: @Composable () -> Unit = { Text(stringResource(R.string.sound_mode_quiet)) }
    /**
     * The gaps are 4, 8, 16 and 24 dp tall. Each Spacer has only a height, so in a Column it adds
     * vertical space and takes no width.
     */
    @JvmField val spacingSmall: @Composable () -> Unit = { Spacer(Modifier.height(4.dp)) }
    @JvmField val spacingMedium: @Composable () -> Unit = { Spacer(Modifier.height(8.dp)) }
    @JvmField val spacingLarge: @Composable () -> Unit = { Spacer(Modifier.height(16.dp)) }
    @JvmField val spacingXLarge: @Composable () -> Unit = { Spacer(Modifier.height(24.dp)) }
}
