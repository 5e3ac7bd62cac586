package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Token prices in USD, sent as strings.
 */
@Serializable
data class TokenPricesResp(
    @SerialName("uas_usd") val uas_usd: String = "0",
    @SerialName("spn_usd") val spn_usd: String = "0",
    @SerialName("sol_usd") val sol_usd: String = "0",
    @SerialName("updated_at") val updated_at: String = "",
)
