/*
 * Maps a jackpot JSON object onto properties; each has a default, so a key absent from the payload
 * decodes to that default rather than failing.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Amounts stay strings defaulting to "0"; winner and times default to null.
 */
@Serializable
data class JackpotResp(
  @SerialName("language_code") val languageCode: String = "ar",
  @SerialName("pot_uas") val potUas: String = "0",
  @SerialName("pot_spn") val potSpn: String = "0",
  @SerialName("pot_usd") val potUsd: String = "0",
  @SerialName("hot_word") val hotWord: String = "",
  @SerialName("hot_word_until") val hotWordUntil: String? = null,
  @SerialName("last_winner") val lastWinner: String? = null,
  @SerialName("last_won_uas") val lastWonUas: String = "0",
  @SerialName("last_won_spn") val lastWonSpn: String = "0",
  @SerialName("last_won_at") val lastWonAt: String? = null
)
