package app.session

import app.leaderboard.LbRow

// The row fields under the names the session's row content reads.
internal val LbRow.avatar: String get() = initials ?: name.take(2)
internal val LbRow.flag: String get() = flagEmoji.orEmpty()
internal val LbRow.sub: String get() = countryName.orEmpty()
