package app.duel2

/** Where a duel stands. */
enum class DuelStatus { IDLE, WAITING, PLAYING, FINISHED }

/** The duel's state (duel/DuelState.kt) under the name this package uses. */
typealias DuelState = duel.DuelState
