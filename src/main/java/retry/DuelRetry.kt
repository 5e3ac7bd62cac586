package retry

/** A failed find, create or join tried again (RetryDuelAction), as DuelState keeps it. */
typealias DuelRetry = app.lobby.DuelRetry
