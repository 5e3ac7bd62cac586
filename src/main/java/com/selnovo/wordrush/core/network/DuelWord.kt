/*
 * Holds one duel word for JSON transfer through kotlinx.serialization.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent clue and time_limit_ms keys decode to an empty clue and 12000.
 */
@Serializable
data class DuelWord(
    @SerialName("word_id") val wordId: String,
    val tiles: List<String>,
    val length: Int,
    val difficulty: Int,
    val clue: String = "",
    @SerialName("time_limit_ms") val timeLimitMs: Int = 12000,
)
