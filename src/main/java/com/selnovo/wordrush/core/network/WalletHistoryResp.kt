/*
 * Wraps wallet history items; an absent transactions field decodes as an empty list.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

@Serializable
data class WalletHistoryResp(
    val transactions: List<WalletHistoryItem> = emptyList()
)
