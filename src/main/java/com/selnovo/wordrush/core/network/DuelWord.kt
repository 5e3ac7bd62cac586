package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

/**
 * Missing clue or time_limit_ms keys decode to "" and 12000 ms.
 */
@Serializable
data class DuelWord(
    val word_id: String,
    val tiles: List<String>,
    val length: Int,
    val difficulty: Int,
    val clue: String = "",
    val time_limit_ms: Int = 12000,
)
