/*
 * Serializable withdrawal request carrying the currency, destination and amount as strings.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

@Serializable
data class WalletWithdrawReq(val currency: String, val to: String, val amount: String)
