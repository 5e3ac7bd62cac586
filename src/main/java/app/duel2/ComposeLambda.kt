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
    private val `$v`: Any?, private val `$this_Text`: Any?, private val `$maxHp`: Any?, private val `$highContrast`: Any?,
    private val variant: Int,
) : @Composable () -> Unit {

    /**
     * Reorders arguments into the shared slots for variant 1: modifier goes to the first slot,
     * languages to the second, selected to the third and onSelect to the fourth.
     */
    constructor(languages: List<LanguageOption>, selected: String, onSelect: (String) -> Unit, modifier: Modifier) : this(modifier, languages, selected, onSelect, 1)

    @Composable
    override fun invoke() {
        // Each variant casts the four slots to its own types, so slots filled for another variant
        // throw ClassCastException here.
        when (variant) {
            0 -> DuelUi.ContainerLayout(`$v` as Modifier, `$this_Text` as Arrangement.HorizontalOrVertical, `$maxHp` as Arrangement.HorizontalOrVertical, `$highContrast` as @Composable () -> Unit)
            1 -> ComposeHelpers.LanguageSelector(`$this_Text` as List<LanguageOption>, `$maxHp` as String, `$highContrast` as (String) -> Unit, `$v` as Modifier)
            2 -> WalletScreens.WalletRoute(`$v` as NavActionFunction, `$this_Text` as () -> Unit, `$maxHp` as () -> Unit, `$highContrast` as WalletViewModel)
            else -> WordEmpireScreen.WordEmpireRoute(`$v` as NavActionFunction, `$this_Text` as () -> Unit, `$maxHp` as () -> Unit, `$highContrast` as WordEmpireViewModel)
        }
    }
}
