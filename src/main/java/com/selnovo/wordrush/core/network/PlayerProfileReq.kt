package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

// Request body carrying the player's display name, country code and flag visibility.
@Serializable
data class PlayerProfileReq(
    val display_name: String = "",
    val country_code: String = "",
    val flag_visible: Boolean = false,
)
