/*
 * Models the JSON reply to a submitted duel answer, decoded with kotlinx.serialization, where
 * SerialName maps each snake_case key onto its camelCase property.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only accepted, correct and word_index must be present; every other key may be absent and then
 * decodes to its zero or false default rather than failing.
 */
@Serializable
data class DuelAnswerResp(
    val accepted: Boolean,
    val correct: Boolean,
    @SerialName("word_index") val wordIndex: Int,
    val multiplier: Double = 0.0,
    @SerialName("reward_uas") val rewardUas: Double = 0.0,
    @SerialName("reward_spn") val rewardSpn: Double = 0.0,
    @SerialName("your_score") val yourScore: Double = 0.0,
    @SerialName("your_correct") val yourCorrect: Int = 0,
    @SerialName("opp_score") val oppScore: Double = 0.0,
    @SerialName("opp_correct") val oppCorrect: Int = 0,
    val finished: Boolean = false,
    @SerialName("winner_id") val winnerId: Int = 0,
    @SerialName("next_word_index") val nextWordIndex: Int = 0,
    @SerialName("total_words") val totalWords: Int = 0
)
