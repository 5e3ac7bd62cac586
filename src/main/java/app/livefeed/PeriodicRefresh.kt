/*
 * Refreshes every 30 seconds, forever; the first fetch is silent until an id is known.
 */
package app.livefeed

import kotlinx.coroutines.delay

internal suspend fun LiveFeedViewModel.poll() {
    while (true) {
        refresh(initial = latestItemId == null)
        delay(30_000)
    }
}
