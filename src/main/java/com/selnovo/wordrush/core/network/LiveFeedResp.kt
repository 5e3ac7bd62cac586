/*
 * Decodes a feed payload into its items and server timestamp, each defaulting when absent.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveFeedResp(
  val items: List<FeedItem> = emptyList(),
  @SerialName("server_ts") val serverTs: String = ""
)
