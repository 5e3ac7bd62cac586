package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

/**
 * Absent keys decode to these defaults, so a reply with only correct parses.
 */
@Serializable data class AnswerResp(
  val correct: Boolean,
  val reward_uas: Double = 0.0,
  val reward_spn: Double = 0.0,
  val multiplier: Double = 1.0,
  val combo: Int = 0,
  val new_balance_uas: Double = 0.0,
  val new_balance_spn: Double = 0.0,
  val next: ServedWord? = null,
)
