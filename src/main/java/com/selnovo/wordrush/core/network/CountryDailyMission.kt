/*
 * Models one country's daily mission as decoded from a payload: an active flag, the country's
 * code, name and flag emoji, target, progress and contributor counts, and the resets_in_s value.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing keys decode to an inactive mission with zero counts and
 * empty strings; CountryCompetition uses this all-default instance for its own daily_mission.
 */
@Serializable
data class CountryDailyMission(
    val active: Boolean = false,
    @SerialName("country_code") val countryCode: String = "",
    @SerialName("country_name") val countryName: String = "",
    @SerialName("flag_emoji") val flagEmoji: String = "",
    val target: Int = 0,
    val progress: Int = 0,
    val contributors: Int = 0,
    @SerialName("resets_in_s") val resetsInS: Long = 0,
) {
    // Lists the fields under their serial names.
    override fun toString(): String =
        "CountryDailyMission(active=" + active + ", country_code=" + countryCode + ", country_name=" + countryName +
            ", flag_emoji=" + flagEmoji + ", target=" + target + ", progress=" + progress +
            ", contributors=" + contributors + ", resets_in_s=" + resetsInS + ")"
}
