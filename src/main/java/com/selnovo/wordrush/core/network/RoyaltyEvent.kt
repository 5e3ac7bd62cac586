/*
 * Models a royalty event that is read from or written to JSON.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON that lacks any key still decodes.
 */
@Serializable
data class RoyaltyEvent(
    val currency: String = "",
    val amount: String = "0",
    val at: String = "",
    @SerialName("session_id") val sessionId: String? = null,
)
