/*
 * Recovery-email status reply; JSON keys the reply leaves out decode to false or empty strings,
 * and masked_email fills maskedEmail.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecoveryEmailStatusResp(
    val ok: Boolean = false,
    val verified: Boolean = false,
    val email: String = "",
    @SerialName("masked_email") val maskedEmail: String = "",
    val error: String = ""
)
