/*
 * Same serial names and defaults as DuelCreateReq, so equal values serialize to identical JSON in
 * either class.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DuelFindReq(
    @SerialName("language_code") val languageCode: String,
    @SerialName("hold_multiplier") val holdMultiplier: Double = 1.0,
)
