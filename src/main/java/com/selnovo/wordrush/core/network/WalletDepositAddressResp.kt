/*
 * Serializable deposit-address response; an absent supported field decodes to an empty list.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

@Serializable
data class WalletDepositAddressResp(
    val address: String,
    val supported: List<String> = emptyList()
)
