package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

/**
 * Absent keys decode to base "USD" and an empty rates map.
 */
@Serializable
data class FxRatesResp(
    val base: String = "USD",
    val rates: Map<String, Double> = emptyMap(),
    val updated_at: String = "",
)
