/*
 * Serializable record of one wallet transaction, with amount kept as text and JSON created_at
 * mapped to createdAt.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The address, txid and error fields are optional in input and take their defaults when absent.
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
    @SerialName("created_at") val createdAt: String
)
