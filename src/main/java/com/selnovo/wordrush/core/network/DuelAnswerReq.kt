/*
 * Carries one duel answer attempt as JSON with snake_case keys.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is required because none has a default.
 */
@Serializable
data class DuelAnswerReq(
    @SerialName("duel_id") val duelId: String,
    @SerialName("word_index") val wordIndex: Int,
    val attempt: String,
    @SerialName("elapsed_ms") val elapsedMs: Int,
)
