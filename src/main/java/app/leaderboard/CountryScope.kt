package app.leaderboard

import com.selnovo.wordrush.R

/** The leaderboard's tabs: the value sent as `scope`, and the tab's label. */
enum class CountryScope(val apiValue: String, val labelRes: Int) {
    AllTime("all_time", R.string.lb_scope_all_time),
    MyCountry("my_country", R.string.lb_scope_my_country),
}
