package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

/**
 * Absent JSON keys decode to defaults: ok false, text fields empty.
 */
@Serializable
data class PlayerProfileResp(
    val ok: Boolean = false,
    val display_name: String = "",
    val country_code: String = "",
    val flag_visible: Boolean = false,
    val flag_emoji: String = "",
    val country_name: String = "",
    val disclosure: String = "",
    val error: String = "",
)
