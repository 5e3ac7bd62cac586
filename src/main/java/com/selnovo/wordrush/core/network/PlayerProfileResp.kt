/*
 * Decodes a player profile from JSON via kotlinx.serialization, mapping snake_case keys onto
 * Kotlin properties.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let absent keys decode as false or an empty string rather than fail.
 */
@Serializable
data class PlayerProfileResp(
    val ok: Boolean = false,
    @SerialName("display_name") val displayName: String = "",
    @SerialName("country_code") val countryCode: String = "",
    @SerialName("flag_visible") val flagVisible: Boolean = false,
    @SerialName("flag_emoji") val flagEmoji: String = "",
    @SerialName("country_name") val countryName: String = "",
    val disclosure: String = "",
    val error: String = "",
)
