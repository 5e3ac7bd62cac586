package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Request body carrying the player's display name, country code and flag visibility.
@Serializable
data class PlayerProfileReq(
    @SerialName("display_name") val displayName: String = "",
    @SerialName("country_code") val countryCode: String = "",
    @SerialName("flag_visible") val flagVisible: Boolean = false,
)
