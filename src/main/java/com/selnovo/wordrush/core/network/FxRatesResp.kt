/*
 * Decoded exchange-rate reply: rates are keyed by code relative to base, which defaults to USD,
 * and the JSON key updated_at fills updatedAt.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FxRatesResp(
    val base: String = "USD",
    val rates: Map<String, Double> = emptyMap(),
    @SerialName("updated_at") val updatedAt: String = "",
)
