/*
 * Serializable name and score pair; missing fields decode as an empty name and zero.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

@Serializable
data class LobbyTopRow(
    val name: String = "",
    val score: Int = 0,
)
