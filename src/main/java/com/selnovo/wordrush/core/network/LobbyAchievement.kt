/*
 * Decodes one achievement's code, label and optional achieved_at time, each defaulting when absent
 * from the JSON.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LobbyAchievement(
  val code: String = "",
  val label: String = "",
  @SerialName("achieved_at") val achievedAt: String? = null
)
