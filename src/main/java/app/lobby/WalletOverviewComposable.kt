/*
 * Draws either the lobby play button or the wallet overview, chosen by kind, from one stored data
 * slot. Each constructor fixes kind and what data holds, and invoke casts data back to that type.
 */
package app.lobby

import androidx.compose.runtime.Composer
import app.ui.empire.invokeComposable
import app.wallet2.WalletScreens
import app.wordrush.ui2.LobbyUi
import com.selnovo.wordrush.core.network.WalletOverviewResp

// kind 0 restarts the play button, any other kind restarts the wallet overview
class WalletOverviewComposable private constructor(
    val kind: Int,
    private val data: Any?,
    private val enabled: Boolean,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * Wallet form: kind 1, with the overview, which may be null, stored in data.
     */
    constructor(overview: WalletOverviewResp?, enabled: Boolean, changedFlags: Int) :
        this(1, overview, enabled, changedFlags)

    /**
     * Play button form: kind 0, with the click handler stored in data.
     */
    constructor(enabled: Boolean, onClick: () -> Unit, changedFlags: Int) :
        this(0, onClick, enabled, changedFlags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> invokeComposable(p1) { LobbyUi.PlayButton(enabled, data as () -> Unit) }
            else -> invokeComposable(p1) { WalletScreens.WalletOverview(data as WalletOverviewResp?, enabled) }
        }
    }
}
