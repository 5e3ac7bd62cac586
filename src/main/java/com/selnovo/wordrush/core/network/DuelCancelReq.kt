/*
 * Holds the duel ID for a cancel request, serialized under the JSON key duel_id.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DuelCancelReq(@SerialName("duel_id") val duelId: String)
