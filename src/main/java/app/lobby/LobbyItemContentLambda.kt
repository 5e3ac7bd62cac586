package app.lobby

import N.Composer
import app.duel2.TextLambda
import app.ui.country.CountryItem

/** A lobby menu entry's label ("flag name"), drawn as TextLambda of that [kind] draws text. */
class LobbyItemContent(private val item: CountryItem, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        TextLambda(item.toString(), kind).invoke(p1, p2)
    }
}
