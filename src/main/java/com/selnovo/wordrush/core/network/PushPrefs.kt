/*
 * Models per-category push notification opt-ins for kotlinx.serialization; any key absent from the
 * JSON takes the default shown below.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only announcement starts disabled, and two fields map to snake_case JSON keys.
 */
@Serializable
data class PushPrefs(
    val reward: Boolean = true,
    val reengagement: Boolean = true,
    @SerialName("duel_invite") val duelInvite: Boolean = true,
    val jackpot: Boolean = true,
    val referral: Boolean = true,
    val announcement: Boolean = false,
    @SerialName("last_push_at") val lastPushAt: String? = null,
)
