/*
 * Turns a captured NavController and a fixed kind into a no-argument action that either navigates
 * to a named route or pops the back stack, then returns Unit. Several kinds lead to the same
 * route, and any kind not listed pops the back stack.
 */
package app.graph

import M1.NavController

/** Navigation actions of the screens, picked by [kind]. */
class NavActionFunction(
  val nav: NavController,
  val kind: Int,
) : s5.Function0 {
  override fun invoke(): Any? {
    // Unknown kinds fall through to nav.popBackStack() instead of throwing.
    when (kind) {
      // Uses MappingFunction(0)'s options, so the auth entry is removed from the stack on the way
      // to game.
      0 -> nav.navigate("game", u5.Getters.navOptions(MappingFunction(0)))
      1 -> nav.navigate("wallet")
      2 -> nav.navigate("leaderboard")
      3 -> nav.navigate("duel")
      4 -> nav.navigate("referral")
      5 -> nav.navigate("push_settings")
      6 -> nav.navigate("share_card")
      7 -> nav.popBackStack()
      8 -> nav.navigate("share_card")
      9 -> nav.popBackStack()
      10 -> nav.navigate("push_settings")
      11 -> nav.navigate("word_empire")
      12 -> nav.popBackStack()
      13 -> nav.navigate("share_card")
      14 -> nav.popBackStack()
      15 -> nav.popBackStack()
      16 -> nav.popBackStack()
      17 ->
          if (!nav.popBackStack("game", false, false)) {
            nav.navigate("game", u5.Getters.navOptions(MappingFunction(1)))
          }
      18 -> nav.navigate("share_card")
      else -> nav.popBackStack()
    }
    return Unit
  }
}
