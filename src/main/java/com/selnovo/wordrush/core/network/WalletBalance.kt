/*
 * Holds a wallet balance decoded from JSON, keeping amounts as strings.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only last_balance_at may be null or absent.
 */
@Serializable
data class WalletBalance(
    val uas: String,
    val spn: String,
    val multiplier: String,
    @SerialName("last_balance_at") val lastBalanceAt: String? = null,
)
