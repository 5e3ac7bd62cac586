/*
 * Serializable request body holding an email address and a language code.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * inviteLang uses the JSON key language_code and defaults to "en" in Kotlin.
 */
@Serializable
data class RecoveryEmailReq(
    val email: String,
    @SerialName("language_code") val inviteLang: String = "en",
)
