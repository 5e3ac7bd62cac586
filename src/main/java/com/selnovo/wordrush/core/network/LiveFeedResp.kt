package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

/**
 * Absent keys decode to an empty item list and empty server_ts.
 */
@Serializable
data class LiveFeedResp(
  val items: List<FeedItem> = emptyList(),
  val server_ts: String = ""
)
