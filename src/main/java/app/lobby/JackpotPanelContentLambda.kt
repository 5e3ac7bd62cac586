/*
 * Captures every argument of LobbyUi.JackpotPanel so the jackpot panel can be drawn later as a
 * (Composer, Int) function. The constructor stores the jackpot data, language choices, totals,
 * callbacks and extras unchanged. invoke passes the Composer to invokeComposable with a block that
 * calls JackpotPanel with these values.
 */
package app.lobby

import androidx.compose.runtime.Composer
import app.ui.empire.invokeComposable
import app.wordrush.ui2.LobbyUi
import com.selnovo.wordrush.core.network.GalvaNexBlock
import com.selnovo.wordrush.core.network.JackpotResp
import com.selnovo.wordrush.core.network.LobbyExtrasResp

class JackpotPanelContentLambda(
    private val jackpot: JackpotResp?, private val languageOptions: List<LanguageOption>, private val languageJackpots: Map<String, Double>, private val languageCode: String, private val totalUsd: Double?, private val multiplierLabel: String, private val onlineCount: Int?, private val onLeaderboard: () -> Unit,
    private val onLanguage: (String) -> Unit, private val busy: Boolean, private val onPlay: (() -> Unit)?, private val onWallet: (() -> Unit)?, private val onRaiseTier: (() -> Unit)?, private val holdBlock: GalvaNexBlock?, private val onShareTier: (() -> Unit)?, private val extras: LobbyExtrasResp?,
    private val changed: Int, private val changed1: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Arguments follow the constructor's field order, and nullable callbacks such as onPlay
        // and onWallet are passed through as null rather than replaced.
        invokeComposable(p1) { LobbyUi.JackpotPanel(
            jackpot,
            languageOptions,
            languageJackpots,
            languageCode,
            totalUsd,
            multiplierLabel,
            onlineCount,
            onLeaderboard,
            onLanguage,
            busy,
            onPlay,
            onWallet,
            onRaiseTier,
            holdBlock,
            onShareTier,
            extras,
        ) }
    }
}
