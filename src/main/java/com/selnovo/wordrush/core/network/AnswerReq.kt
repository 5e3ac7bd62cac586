/*
 * Serializable request body that sends the attempt text under a snake_case session_id key.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable data class AnswerReq(
  @SerialName("session_id") val sessionId: String,
  val attempt: String,
)
