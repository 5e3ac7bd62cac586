package app.leaderboard

/** LoadLeaderboard, LeaderboardContent and ShowErrorEffect name the view model so. */
typealias DuelState = LeaderboardViewModel

typealias League = app.league.League

/** ScreenLambda's rank header reads the caller's rank under this name. */
val LbState.rank: Int get() = youRank
