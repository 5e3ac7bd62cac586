package app.session

import C.ValueChangeHandler
import K.DropdownMenuItemCall
import N.Composer
import N.MutableState
import V.ComposableLambdas
import app.duel2.ClickHandler
import app.duel2.TextLambda
import app.lobby.LobbyItemContent
import app.ui.country.CountryItem
import w.ColumnScope

/**
 * kind 0 expects CountryItem items and any other kind expects Pair<String, String>. An element of
 * the wrong type throws ClassCastException while the loop runs. An empty list renders nothing.
 */
class DropdownMenuContent(
    private val items: List<*>,
    private val onSelected: Function1<*, *>,
    private val menuHandler: MutableState<*>,
    private val kind: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changedFlags: Int) {
        // Skip the menu items when nothing they depend on has changed
        if ((changedFlags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> for (item in items as List<CountryItem>) {
                val text = ComposableLambdas.composableLambda(-1685424145, LobbyItemContent(item, 1), composer)
                composer.startReplaceGroup(-495116488)
                // Both the callback and the entry are compared, so a change to either builds a new
                // handler.
                val changed = composer.changed(onSelected) or composer.changed(item)
                // Reuse the remembered click handler unless its inputs changed
                var onClick: Any? = composer.rememberedValue()
                // A handler is also built when the slot still holds the Composer.Empty sentinel.
                if (changed || onClick === Composer.Empty) {
                    onClick = ClickHandler(
                        onSelected as ValueChangeHandler,
                        item,
                        menuHandler,
                        2
                    )
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                DropdownMenuItemCall.DropdownMenuItem(text, onClick as Function0<*>, null, null, null, false, null, null, null, composer, 6)
            }

            else -> for (item in items as List<Pair<String, String>>) {
                val key = item.first
                val label = item.second
                val text = ComposableLambdas.composableLambda(314499873, TextLambda(label, 3), composer)
                composer.startReplaceGroup(558972675)
                // Only the key is tracked, not the label, so a label change alone keeps the
                // earlier handler.
                val changed = composer.changed(onSelected) or composer.changed(key)
                // Reuse the remembered click handler unless its inputs changed
                var onClick: Any? = composer.rememberedValue()
                if (changed || onClick === Composer.Empty) {
                    // The handler captures the key, never the displayed label.
                    onClick = ClickHandler(
                        onSelected as ValueChangeHandler,
                        key,
                        menuHandler,
                        3
                    )
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                DropdownMenuItemCall.DropdownMenuItem(text, onClick as Function0<*>, null, null, null, false, null, null, null, composer, 6)
            }
        }
    }
}
