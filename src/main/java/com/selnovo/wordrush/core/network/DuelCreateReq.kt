/*
 * Serializable payload pairing a language code with a hold multiplier; kotlinx omits a 1.0
 * multiplier unless encodeDefaults is enabled.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DuelCreateReq(
    @SerialName("language_code") val languageCode: String,
    @SerialName("hold_multiplier") val holdMultiplier: Double = 1.0,
)
