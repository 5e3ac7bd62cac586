/*
 * Holds the JSON reply to a duel search, decoded by kotlinx.serialization, with snake_case keys
 * mapped to Kotlin property names through SerialName.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only duelId and status are required; any other absent key decodes to an empty string, zero or an
 * empty word list.
 */
@Serializable
data class DuelFindResp(
    @SerialName("duel_id") val duelId: String,
    val status: String,
    val code: String = "",
    @SerialName("opponent_id") val opponentId: Int = 0,
    @SerialName("opponent_name") val opponentName: String = "",
    @SerialName("opponent_initials") val opponentInitials: String = "",
    @SerialName("opponent_country_code") val opponentCountryCode: String = "",
    @SerialName("opponent_country_name") val opponentCountryName: String = "",
    @SerialName("opponent_flag_emoji") val opponentFlagEmoji: String = "",
    val words: List<DuelWord> = emptyList(),
    @SerialName("total_words") val totalWords: Int = 0,
    @SerialName("time_limit_ms") val timeLimitMs: Int = 0,
    @SerialName("you_are") val youAre: String = "",
)
