package app.duel.ui

/** The leaderboard's state under the name the rank share card uses. */
typealias LeaderboardUiState = app.leaderboard.LbState
