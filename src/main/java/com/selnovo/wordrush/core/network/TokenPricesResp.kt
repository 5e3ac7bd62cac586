package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Token prices in USD, sent as strings.
 */
@Serializable
data class TokenPricesResp(
    @SerialName("uas_usd") val uasUsd: String = "0",
    @SerialName("spn_usd") val spnUsd: String = "0",
    @SerialName("sol_usd") val solUsd: String = "0",
    @SerialName("updated_at") val updatedAt: String = "",
)
