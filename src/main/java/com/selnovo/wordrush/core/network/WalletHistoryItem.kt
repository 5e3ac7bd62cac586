package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

/**
 * Amount stays a string; absent address, txid or error decode as empty strings.
 */
@Serializable
data class WalletHistoryItem(
    val id: Int,
    val kind: String,
    val currency: String,
    val amount: String,
    val address: String = "",
    val txid: String = "",
    val status: String,
    val error: String = "",
    val created_at: String
)
