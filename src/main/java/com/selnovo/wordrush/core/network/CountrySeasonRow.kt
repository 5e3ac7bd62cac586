package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so rows missing keys decode as zero or empty text.
 */
@Serializable
data class CountrySeasonRow(
    val rank: Int = 0,
    val country_code: String = "",
    val country_name: String = "",
    val flag_emoji: String = "",
    val score: Int = 0,
    val players: Int = 0,
)
