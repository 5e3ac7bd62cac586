/*
 * Serializable request body for joining a duel by code; the caller may omit the hold multiplier,
 * which then defaults to 1.0.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DuelJoinReq(
    val code: String,
    @SerialName("hold_multiplier") val holdMultiplier: Double = 1.0,
)
