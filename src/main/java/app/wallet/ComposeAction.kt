/*
 * Packs a composable call into one object. It keeps a changed-flag word, a selector and two
 * untyped arguments. On invoke it casts the arguments to the types the selected composable takes
 * and calls it with the supplied composer. One class thus serves thirteen different callbacks,
 * chosen only by kind. A wrong pairing of kind and arguments is not caught when the object is
 * built; it surfaces as a ClassCastException at the first invoke.
 */
package app.wallet

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.duel.ui.InfoTextKt
import app.graph.NavActionFunction
import app.livefeed.LiveFeedViewModel
import app.session.SupportViewModel
import app.share.ShareViewModel
import app.ui.WordEmpireScreen
import app.ui.shared.UiHelpers
import app.wallet2.SendFunction
import app.wallet2.WalletScreens
import app.wordrush.ui.ComposeHelpers
import app.wordrush.ui2.LobbyUi
import com.selnovo.wordrush.core.network.LobbyExtrasResp
import com.selnovo.wordrush.core.network.OwnedWord
import com.selnovo.wordrush.core.network.WalletOverviewResp
import com.selnovo.wordrush.core.network.WordEmpireSummary

/** Recomposition callbacks that call a composable again with its captured arguments; [kind] selects which one. */
internal class ComposeAction(
    private val changed: Int,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Function2<Composer, Int, Unit> {

    /**
     * Takes second before first and places the lambda in first. Kind 9 and the default branch read
     * their lambda from first, which matches this order.
     */
    constructor(second: Any?, first: () -> Unit, changed: Int, kind: Int) : this(changed, kind, first, second)

    /**
     * The incoming changed argument is ignored. Every branch passes the captured flags with bit 0
     * set through N.ComposeRuntime.updateChangedFlags; for example, captured 6 becomes 7.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Any kind outside 0 to 11, negative values included, reaches the default branch and calls
        // OwnedWordItem.
        when (kind) {
            0 -> InfoTextKt.AuthScreen(first as NavActionFunction, second as AccountViewModel, composer, N.ComposeRuntime.updateChangedFlags(this.changed or 1))
            1 -> ComposeHelpers.LobbyExtrasSection(first as LobbyExtrasResp, second as String, composer, N.ComposeRuntime.updateChangedFlags(this.changed or 1))
            // The amount is cast as Long?, so a null captured amount passes through to
            // AmountLabel.
            2 -> InfoTextKt.AmountLabel(first as Modifier, second as Long?, composer, N.ComposeRuntime.updateChangedFlags(this.changed or 1))
            3 -> InfoTextKt.LiveFeedPanel(first as Modifier, second as LiveFeedViewModel, composer, N.ComposeRuntime.updateChangedFlags(this.changed or 1))
            4 -> InfoTextKt.ItemList(first as List<*>, second as Modifier, composer, N.ComposeRuntime.updateChangedFlags(this.changed or 1))
            5 -> ComposeHelpers.ReferralScreen(first as NavActionFunction, second as ShareViewModel, composer, N.ComposeRuntime.updateChangedFlags(this.changed or 1))
            6 -> ComposeHelpers.TitleSubtitle(first as String, second as String, composer, N.ComposeRuntime.updateChangedFlags(this.changed or 1))
            7 -> UiHelpers.ScreenContent(first as NavActionFunction, second as SupportViewModel, composer, N.ComposeRuntime.updateChangedFlags(this.changed or 1))
            8 -> LobbyUi.ShareCardScreen(first as NavActionFunction, second as ShareViewModel, composer, N.ComposeRuntime.updateChangedFlags(this.changed or 1))
            // Here, and in the default branch, second fills the composable's first parameter and
            // first fills its second.
            9 -> WalletScreens.TopBarActions(second as Context, first as () -> Unit, composer, N.ComposeRuntime.updateChangedFlags(this.changed or 1))
            10 -> WalletScreens.WalletPanel(first as WalletOverviewResp, second as SendFunction, composer, N.ComposeRuntime.updateChangedFlags(this.changed or 1))
            11 -> WordEmpireScreen.EmpireSummary(first as WordEmpireSummary, second as (Any?) -> Unit, composer, N.ComposeRuntime.updateChangedFlags(this.changed or 1))
            else -> WordEmpireScreen.OwnedWordItem(second as OwnedWord, first as () -> Unit, composer, N.ComposeRuntime.updateChangedFlags(this.changed or 1))
        }
    }
}
