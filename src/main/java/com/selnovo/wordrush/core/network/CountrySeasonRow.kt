/*
 * Carries one country's row of a season ranking, as decoded from JSON.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from the JSON decode to their defaults: zero or empty text.
 */
@Serializable
data class CountrySeasonRow(
    val rank: Int = 0,
    @SerialName("country_code") val countryCode: String = "",
    @SerialName("country_name") val countryName: String = "",
    @SerialName("flag_emoji") val flagEmoji: String = "",
    val score: Int = 0,
    val players: Int = 0,
)
