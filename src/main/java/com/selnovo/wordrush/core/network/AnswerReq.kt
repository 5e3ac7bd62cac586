package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

/**
 * Property names are the JSON keys, so renaming one changes the request body.
 */
@Serializable data class AnswerReq(
  val session_id: String,
  val attempt: String,
)
