package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only accepted, correct and word_index must be present; every other field falls back to zero or
 * false when the response omits it, so a short reply still decodes.
 */
@Serializable
data class DuelAnswerResp(
    val accepted: Boolean,
    val correct: Boolean,
    @SerialName("word_index") val word_index: Int,
    val multiplier: Double = 0.0,
    @SerialName("reward_uas") val reward_uas: Double = 0.0,
    @SerialName("reward_spn") val reward_spn: Double = 0.0,
    @SerialName("your_score") val your_score: Double = 0.0,
    @SerialName("your_correct") val your_correct: Int = 0,
    @SerialName("opp_score") val opp_score: Double = 0.0,
    @SerialName("opp_correct") val opp_correct: Int = 0,
    val finished: Boolean = false,
    @SerialName("winner_id") val winner_id: Int = 0,
    @SerialName("next_word_index") val next_word_index: Int = 0,
    @SerialName("total_words") val total_words: Int = 0
)
