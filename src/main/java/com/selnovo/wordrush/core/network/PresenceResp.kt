package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

/**
 * Absent keys decode as 0 online, 60-second window, ok true.
 */
@Serializable
data class PresenceResp(
    val online: Int = 0,
    val window_seconds: Int = 60,
    val ok: Boolean = true,
)
