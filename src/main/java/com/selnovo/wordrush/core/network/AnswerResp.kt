/*
 * Decoded reply to an attempt. Every field except correct has a default, so a reply that omits a
 * key still decodes.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable data class AnswerResp(
  val correct: Boolean,
  @SerialName("reward_uas") val rewardUas: Double = 0.0,
  @SerialName("reward_spn") val rewardSpn: Double = 0.0,
  val multiplier: Double = 1.0,
  val combo: Int = 0,
  @SerialName("new_balance_uas") val newBalanceUas: Double = 0.0,
  @SerialName("new_balance_spn") val newBalanceSpn: Double = 0.0,
  val next: ServedWord? = null,
)
