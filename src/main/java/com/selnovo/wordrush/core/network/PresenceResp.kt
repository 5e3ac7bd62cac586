/*
 * Decodes a presence count from JSON.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys default to 0 online, a 60-second window and ok true.
 */
@Serializable
data class PresenceResp(
    val online: Int = 0,
    @SerialName("window_seconds") val windowSeconds: Int = 60,
    val ok: Boolean = true,
)
