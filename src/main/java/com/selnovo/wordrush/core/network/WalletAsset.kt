/*
 * Holds one wallet asset decoded from JSON, where SerialName maps snake_case keys to these
 * properties.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Amounts and prices stay strings; missing decimals becomes 6, missing deposit and withdraw flags
 * true, missing gas flags false.
 */
@Serializable
data class WalletAsset(
    val symbol: String,
    val name: String,
    val balance: String,
    val decimals: Int = 6,
    @SerialName("usd_per_unit") val usdPerUnit: String,
    @SerialName("usd_value") val usdValue: String,
    @SerialName("local_value") val localValue: String,
    @SerialName("deposit_enabled") val depositEnabled: Boolean = true,
    @SerialName("withdraw_enabled") val withdrawEnabled: Boolean = true,
    @SerialName("is_gas") val isGas: Boolean = false,
    @SerialName("gas_low") val gasLow: Boolean = false,
)
