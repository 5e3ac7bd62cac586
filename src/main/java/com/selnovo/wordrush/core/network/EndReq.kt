/*
 * Serializes a single session id under the JSON key session_id.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EndReq(
    @SerialName("session_id") val sessionId: String,
)
