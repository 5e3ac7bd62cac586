/*
 * Decoded response for a recovery email request: status flags, the email and any error text.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a key missing from the JSON decodes as false or an empty string.
 */
@Serializable
data class RecoveryEmailResp(
    val ok: Boolean = false,
    val sent: Boolean = false,
    @SerialName("already_verified") val alreadyVerified: Boolean = false,
    val email: String = "",
    val error: String = "",
)
