package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so payloads missing keys still decode; amounts stay strings,
 * defaulting to "0", and timestamps may be null.
 */
@Serializable
data class JackpotResp(
  @SerialName("language_code") val language_code: String = "ar",
  @SerialName("pot_uas") val pot_uas: String = "0",
  @SerialName("pot_spn") val pot_spn: String = "0",
  @SerialName("pot_usd") val pot_usd: String = "0",
  @SerialName("hot_word") val hot_word: String = "",
  @SerialName("hot_word_until") val hot_word_until: String? = null,
  @SerialName("last_winner") val last_winner: String? = null,
  @SerialName("last_won_uas") val last_won_uas: String = "0",
  @SerialName("last_won_spn") val last_won_spn: String = "0",
  @SerialName("last_won_at") val last_won_at: String? = null
)
