package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Daily challenge section of the lobby extras. Every field is optional in the payload and falls back
 * to an empty default.
 */
@Serializable
data class LobbyDailyChallenge(
    @SerialName("language_code") val languageCode: String = "",
    @SerialName("word_text") val wordText: String? = null,
    @SerialName("solvers_today") val solversToday: Int = 0,
    @SerialName("resets_in_s") val resetsInS: Long = 0,
) {
    /**
     * Uses payload key names, not property names, so logs match the JSON; an absent word_text
     * prints as null.
     */
    override fun toString(): String =
        "LobbyDailyChallenge(language_code=" + languageCode + ", word_text=" + wordText +
            ", solvers_today=" + solversToday + ", resets_in_s=" + resetsInS + ")"
}
