/*
 * Decoded reply with user_id and tokens, where new defaults to false when missing.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable data class AuthResp(
  @SerialName("user_id") val userId: Int,
  val tokens: Tokens,
  val new: Boolean = false,
)
