package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A served word with its clue, tiles and serve timestamp. */
@Serializable
data class ServedWord(
    @SerialName("word_id") val wordId: String,
    val tiles: List<String>,
    val clue: String,
    val difficulty: Int,
    val length: Int,
    /** Time (ms epoch) the word was served. */
    @SerialName("served_at_ms") val servedAtMs: Long,
    /** Time limit (ms) for the round. */
    @SerialName("time_limit_ms") val timeLimitMs: Int = 15_000,
)
