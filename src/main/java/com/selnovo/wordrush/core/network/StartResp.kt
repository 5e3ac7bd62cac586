/*
 * Decodes a start reply pairing the JSON session_id with a served word.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StartResp(
    @SerialName("session_id") val sessionId: String,
    val word: ServedWord
)
