package app.duel2

/** Where a duel stands; the code calls it DuelStatus and DuelPhase. */
enum class DuelStatus { IDLE, WAITING, PLAYING, FINISHED }

typealias DuelPhase = DuelStatus

/** The duel's state (duel/DuelState.kt) under the name this package uses. */
typealias DuelState = duel.DuelState

/** The duel screen's button actions; the error panel calls them DuelAction. */
typealias DuelAction = ViewModelAction

// DuelState fields under the names some readers use.
val DuelState.answered: Int get() = oppAnswered
val DuelState.opponentUpdates: Int get() = opponentJustAnswered
val DuelState.retryAction: (() -> Unit)? get() = retry
val DuelState.lastScoreGain: Double get() = lastReward

/** The country entries of the profile's country menu (ClickHandler kind 2 reads their code). */
typealias CountryOption = app.ui.country.CountryItem
