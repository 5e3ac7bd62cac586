package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * WebSocket event: an event [type] and its JSON [payload].
 */
@Serializable
data class WsEvent(
    val type: String,
    val payload: JsonElement,
)
