package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

/**
 * Only duel_id and status are required; any other field missing from the response decodes to zero,
 * empty string or empty list.
 */
@Serializable
data class DuelFindResp(
    val duel_id: String,
    val status: String,
    val code: String = "",
    val opponent_id: Int = 0,
    val opponent_name: String = "",
    val opponent_initials: String = "",
    val opponent_country_code: String = "",
    val opponent_country_name: String = "",
    val opponent_flag_emoji: String = "",
    val words: List<DuelWord> = emptyList(),
    val total_words: Int = 0,
    val time_limit_ms: Int = 0,
    val you_are: String = "",
)
