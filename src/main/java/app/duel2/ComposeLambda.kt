/*
 * Each variant casts the four slots to the parameters of its target and calls it. Variants 0 and 2
 * pass the slots in their stored order. Variant 1 passes the modifier, stored first, as the last
 * argument.
 */
package app.duel2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.duel.ui.DuelUi
import app.lobby.LanguageOption
import app.graph.NavActionFunction
import app.wallet2.WalletScreens
import app.wallet2.WalletViewModel
import app.ui.empire.WordEmpireViewModel
import app.ui.WordEmpireScreen
import app.wordrush.ui.ComposeHelpers

// Shared composable lambda; variant picks which screen or layout is rendered with the captured values.
class ComposeLambda(
    private val `$first`: Any?, private val `$second`: Any?, private val `$third`: Any?, private val `$fourth`: Any?,
    private val variant: Int,
) : @Composable () -> Unit {

    /**
     * Stores the modifier in the first slot and fixes variant 1, so invoke has to hand `$first` to
     * LanguageSelector last.
     */
    constructor(languages: List<LanguageOption>, selected: String, onSelect: (String) -> Unit, modifier: Modifier) : this(modifier, languages, selected, onSelect, 1)

    @Composable
    override fun invoke() {
        when (variant) {
            0 -> DuelUi.ContainerLayout(`$first` as Modifier, `$second` as Arrangement.HorizontalOrVertical, `$third` as Arrangement.HorizontalOrVertical, `$fourth` as @Composable () -> Unit)
            1 -> ComposeHelpers.LanguageSelector(`$second` as List<LanguageOption>, `$third` as String, `$fourth` as (String) -> Unit, `$first` as Modifier)
            2 -> WalletScreens.WalletRoute(`$first` as NavActionFunction, `$second` as () -> Unit, `$third` as () -> Unit, `$fourth` as WalletViewModel)
            else -> WordEmpireScreen.WordEmpireRoute(`$first` as NavActionFunction, `$second` as () -> Unit, `$third` as () -> Unit, `$fourth` as WordEmpireViewModel)
        }
    }
}
