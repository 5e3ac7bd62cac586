/*
 * Serializes a start request, mapping its Kotlin properties to snake_case JSON keys through
 * SerialName.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only languageCode is required; mode, holdMultiplier and tribeId fall back to "quick", 1.0 and 0.
 */
@Serializable
data class StartReq(
    @SerialName("language_code") val languageCode: String,
    val mode: String = "quick",
    @SerialName("hold_multiplier") val holdMultiplier: Double = 1.0,
    @SerialName("tribe_id") val tribeId: Int = 0,
)
