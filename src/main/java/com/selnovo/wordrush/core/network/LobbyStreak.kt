/*
 * Holds a day count as serializable data; a missing days field decodes as zero.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

@Serializable
data class LobbyStreak(
    val days: Int = 0,
)
