package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a reply missing any key still decodes; amounts stay strings, only
 * fx_to_usd is numeric.
 */
@Serializable
data class WalletOverviewResp(
    val address: String = "",
    val network: String = "Solana",
    val deposit_warning: String = "",
    val currency: String = "USD",
    val fx_to_usd: Double = 1.0,
    val total_usd: String = "0",
    val total_local: String = "0",
    val hold_multiplier: String = "1.00",
    val hold_tier: GalvaNexBlock? = null,
    val gas_low: Boolean = false,
    val gas_threshold: String = "0.0005",
    val assets: List<WalletAsset> = emptyList(),
    val transactions: List<WalletHistoryItem> = emptyList(),
    val prices_updated_at: String = "",
)
