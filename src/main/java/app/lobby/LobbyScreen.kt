package app.lobby

import androidx.compose.runtime.Composer
import app.ui.empire.invokeComposable
import app.wordrush.ui2.LobbyUi
import com.selnovo.wordrush.core.network.GalvaNexBlock
import com.selnovo.wordrush.core.network.JackpotResp
import com.selnovo.wordrush.core.network.LobbyExtrasResp

/**
 * Captures every JackpotPanel argument so the panel restarts with the same values; p2 is unused.
 */
class LobbyScreen(
    private val jackpot: JackpotResp?, private val languageOptions: List<LanguageOption>, private val languageJackpots: Map<String, Double>, private val languageCode: String, private val jackpotValue: Double?, private val galvaNex: String, private val count: Int?, private val onSettings: () -> Unit,
    private val onLanguage: (String) -> Unit, private val showExtras: Boolean, private val onPrimary: (() -> Unit)?, private val onSecondary: (() -> Unit)?, private val onTertiary: (() -> Unit)?, private val holdBlock: GalvaNexBlock?, private val onRetry: (() -> Unit)?, private val extras: LobbyExtrasResp?,
    private val changed: Int, private val changed1: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // changed covers the leading parameters and changed1 the rest, since one int holds too
        // few; only changed gets the force bit.
        invokeComposable(p1) { LobbyUi.JackpotPanel(
            jackpot,
            languageOptions,
            languageJackpots,
            languageCode,
            jackpotValue,
            galvaNex,
            count,
            onSettings,
            onLanguage,
            showExtras,
            onPrimary,
            onSecondary,
            onTertiary,
            holdBlock,
            onRetry,
            extras,
        ) }
    }
}
