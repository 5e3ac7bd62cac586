/*
 * Immutable snapshot of the feed screen: items, loading flag and error message.
 */
package app.livefeed

import com.selnovo.wordrush.core.network.FeedItem

internal data class LiveFeedState(
    val items: List<FeedItem> = emptyList(),
    val loading: Boolean = false,
    val error: String? = null,
)
