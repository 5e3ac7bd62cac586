/*
 * Holds the decoded lobby extras payload as six sections. SerialName maps the snake_case keys, and
 * a missing key falls back to the property default, so a partial payload still decodes.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Lobby extras; each section defaults to an empty value when it is absent from the payload. */
@Serializable
data class LobbyExtrasResp(
    @SerialName("daily_challenge") val dailyChallenge: LobbyDailyChallenge = LobbyDailyChallenge(),
    val streak: LobbyStreak = LobbyStreak(),
    @SerialName("top3_today") val top3Today: List<LobbyTopRow> = emptyList(),
    val achievements: List<LobbyAchievement> = emptyList(),
    @SerialName("country_competition") val countryCompetition: CountryCompetition = CountryCompetition(),
    @SerialName("my_stats") val myStats: LobbyMyStats = LobbyMyStats(),
) {
    /**
     * Labels each section with its payload key rather than its property name; nested sections and
     * lists print through their own toString.
     */
    override fun toString(): String =
        "LobbyExtrasResp(daily_challenge=" + dailyChallenge + ", streak=" + streak + ", top3_today=" + top3Today +
            ", achievements=" + achievements + ", country_competition=" + countryCompetition +
            ", my_stats=" + myStats + ")"
}
