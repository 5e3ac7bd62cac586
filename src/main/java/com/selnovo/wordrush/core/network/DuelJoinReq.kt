package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

/**
 * Only code is required; hold_multiplier falls back to 1.0 when omitted.
 */
@Serializable
data class DuelJoinReq(
    val code: String,
    val hold_multiplier: Double = 1.0,
)
