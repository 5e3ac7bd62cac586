package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

/**
 * Property names are sent as the JSON keys, so renaming one changes the request.
 */
@Serializable
data class DuelAnswerReq(
    val duel_id: String,
    val word_index: Int,
    val attempt: String,
    val elapsed_ms: Int,
)
