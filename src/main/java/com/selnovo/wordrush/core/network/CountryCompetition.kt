/*
 * Models the player's country competition standing as decoded from a payload: the player's own
 * country and rank, a list of per-country season rows, and the country daily mission.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload missing any key still decodes, giving empty strings,
 * an empty countries list, rank -1 and a default CountryDailyMission.
 */
@Serializable
data class CountryCompetition(
    @SerialName("my_country_code") val myCountryCode: String = "",
    @SerialName("my_country_name") val myCountryName: String = "",
    @SerialName("my_flag_emoji") val myFlagEmoji: String = "",
    @SerialName("my_rank") val myRank: Int = -1,
    val countries: List<CountrySeasonRow> = emptyList(),
    @SerialName("daily_mission") val dailyMission: CountryDailyMission = CountryDailyMission(),
) {
    // Lists the fields under their serial names.
    override fun toString(): String =
        "CountryCompetition(my_country_code=" + myCountryCode + ", my_country_name=" + myCountryName +
            ", my_flag_emoji=" + myFlagEmoji + ", my_rank=" + myRank + ", countries=" + countries +
            ", daily_mission=" + dailyMission + ")"
}
