/*
 * Models the wallet overview decoded from JSON: deposit address and network, currency conversion,
 * totals, hold tier, gas status, assets and transaction history. SerialName maps the snake_case
 * keys to these properties.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a payload that omits a key still decodes. Amounts, the multiplier
 * and the gas threshold stay strings, while fxToUsd is a Double.
 */
@Serializable
data class WalletOverviewResp(
    val address: String = "",
    val network: String = "Solana",
    @SerialName("deposit_warning") val depositWarning: String = "",
    val currency: String = "USD",
    @SerialName("fx_to_usd") val fxToUsd: Double = 1.0,
    @SerialName("total_usd") val totalUsd: String = "0",
    @SerialName("total_local") val totalLocal: String = "0",
    @SerialName("hold_multiplier") val holdMultiplier: String = "1.00",
    @SerialName("hold_tier") val holdTier: GalvaNexBlock? = null,
    @SerialName("gas_low") val gasLow: Boolean = false,
    @SerialName("gas_threshold") val gasThreshold: String = "0.0005",
    val assets: List<WalletAsset> = emptyList(),
    val transactions: List<WalletHistoryItem> = emptyList(),
    @SerialName("prices_updated_at") val pricesUpdatedAt: String = "",
)
