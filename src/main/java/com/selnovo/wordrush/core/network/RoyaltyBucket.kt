/*
 * Decodes two string amounts and a count from JSON.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys fall back to "0" or 0.
 */
@Serializable
data class RoyaltyBucket(
    @SerialName("uas")   val uas: String = "0",
    @SerialName("spn")   val spn: String   = "0",
    val count: Int  = 0,
)
