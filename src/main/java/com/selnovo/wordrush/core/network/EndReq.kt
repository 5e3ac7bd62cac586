package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

/**
 * Encodes as a JSON object with the single key "session_id".
 */
@Serializable
data class EndReq(
    val session_id: String,
)
