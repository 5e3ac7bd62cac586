package app.graph

import M1.x_2

/** Navigation actions of the screens, picked by [kind]. */
class NavActionFunction(
  val nav: x_2,
  val kind: Int,
) : s5.a_2 {
  override fun invoke(): Any? {
    // Unknown kinds fall through to nav.n() instead of throwing.
    when (kind) {
      0 -> x_2.m(nav, "game", u5.a_2.Q(MappingFunction(0)), 4)
      1 -> x_2.m(nav, "wallet", null, 6)
      2 -> x_2.m(nav, "leaderboard", null, 6)
      3 -> x_2.m(nav, "duel", null, 6)
      4 -> x_2.m(nav, "referral", null, 6)
      5 -> x_2.m(nav, "push_settings", null, 6)
      6 -> x_2.m(nav, "share_card", null, 6)
      7 -> nav.n()
      8 -> x_2.m(nav, "share_card", null, 6)
      9 -> nav.n()
      10 -> x_2.m(nav, "push_settings", null, 6)
      11 -> x_2.m(nav, "word_empire", null, 6)
      12 -> nav.n()
      13 -> x_2.m(nav, "share_card", null, 6)
      14 -> nav.n()
      15 -> nav.n()
      16 -> nav.n()
      17 ->
          if (!nav.p("game", false, false) || !nav.b()) {
            x_2.m(nav, "game", u5.a_2.Q(MappingFunction(1)), 4)
          }
      18 -> x_2.m(nav, "share_card", null, 6)
      else -> nav.n()
    }
    return Unit
  }
}
