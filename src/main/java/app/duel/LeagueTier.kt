package app.duel

/** The leagues under the name the rank share card uses. */
typealias LeagueTier = app.league.League
