package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

/**
 * Decoding fails without user_id or tokens; a missing new reads false.
 */
@Serializable data class AuthResp(
  val user_id: Int,
  val tokens: Tokens,
  val new: Boolean = false,
)
