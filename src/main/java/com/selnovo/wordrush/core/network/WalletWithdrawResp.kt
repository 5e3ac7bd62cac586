/*
 * Decoded wallet withdrawal result. Missing JSON keys fall back to false, zero or empty, and the
 * JSON key tx_id maps to txId.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WalletWithdrawResp(
    val ok: Boolean = false,
    @SerialName("tx_id") val txId: Int = 0,
    val status: String = "",
    val error: String = ""
)
