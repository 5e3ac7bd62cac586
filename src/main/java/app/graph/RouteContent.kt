package app.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.analytics.AnalyticsTracker
import app.duel.ui.AuthScreen
import app.duel.ui.DuelUi
import app.duel2.ShareAction
import app.leaderboard.LeaderboardScreen
import app.leaderboard.LeaderboardViewModel
import app.security.AuthTokenStore
import app.ui.WordEmpireScreen
import app.ui.empire.invokeComposable
import app.ui.shared.UiHelpers
import app.wallet2.WalletScreens
import app.wordrush.ui.ComposeHelpers
import app.wordrush.ui2.LobbyScreen
import app.wordrush.ui2.LobbyUi
import dagger.hilt.android.EntryPointAccessors

/**
 * The screen of the route at [index] (RouteLambdaFunction kind 0 registers them in this order: auth, game, duel,
 * wallet, leaderboard, referral, push_settings, word_empire, share_card), with its view model from the container
 * (hiltViewModel) and its navigation callbacks (NavActionFunction).
 */
class RouteContent(
    val nav: NavController,
    val index: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) =
        invokeComposable(composer, N.ComposeRuntime.updateChangedFlags(changed or 1)) { Content() }

    private fun go(kind: Int): () -> Unit = { NavActionFunction(nav, kind).invoke() }

    @Composable
    private fun Content() {
        val context = LocalContext.current
        val graph = EntryPointAccessors.fromApplication(context, AppGraph::class.java)
        val shareCards = graph.analyticsTrackerProvider.get() as AnalyticsTracker
        when (index) {
            0 -> AuthScreen(NavActionFunction(nav, 0), hiltViewModel())
            1 -> {
                // Sign-in comes first: a device without a session only opens "auth" in place of the lobby, whose calls
                // would go out with no token; the auth screen comes back here once signed in (NavActionFunction kind 0).
                val tokens = graph.tokenStoreProvider.get() as AuthTokenStore
                if (tokens.prefs().getString("access", null).isNullOrEmpty()) {
                    LaunchedEffect(Unit) { nav.navigate("auth") { popUpTo("game") { inclusive = true } } }
                    return
                }
                LobbyScreen(go(1), go(2), go(3), go(11), go(5), go(6), hiltViewModel(), shareCards, hiltViewModel(), hiltViewModel())
            }
            2 -> DuelUi.DuelRoute(go(7), go(8), hiltViewModel(), shareCards)
            3 -> WalletScreens.WalletRoute(NavActionFunction(nav, 9), go(4), go(10), hiltViewModel())
            4 -> {
                val vm = hiltViewModel<LeaderboardViewModel>()
                LeaderboardScreen(go(12), vm, shareCards, ShareAction(context, shareCards, go(13), vm.state, 1))
            }
            5 -> ComposeHelpers.ReferralScreen(NavActionFunction(nav, 14), hiltViewModel())
            // Signed out or deleted: back to "auth", with nothing left under it.
            6 -> UiHelpers.ScreenContent(NavActionFunction(nav, 15), hiltViewModel()) {
                nav.navigate("auth") { popUpTo(nav.graph.id) { inclusive = true } }
            }
            7 -> WordEmpireScreen.WordEmpireRoute(NavActionFunction(nav, 17), go(16), go(18), hiltViewModel(), shareCards)
            else -> LobbyUi.ShareCardScreen(NavActionFunction(nav, 7), hiltViewModel())
        }
    }
}
