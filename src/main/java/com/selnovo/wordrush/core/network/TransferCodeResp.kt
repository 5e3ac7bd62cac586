/*
 * Decodes a transfer code reply; missing expires_in becomes 600.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TransferCodeResp(
    val code: String,
    @SerialName("expires_in") val expiresIn: Int = 600,
)
