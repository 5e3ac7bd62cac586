/*
 * Decodes the my_stats section, where each count defaults to zero when its key is absent.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LobbyMyStats(
    val sessions: Int = 0,
    @SerialName("total_correct") val totalCorrect: Int = 0,
    @SerialName("best_combo") val bestCombo: Int = 0,
) {
    /**
     * Prints the payload keys, not the property names.
     */
    override fun toString(): String =
        "LobbyMyStats(sessions=" + sessions + ", total_correct=" + totalCorrect + ", best_combo=" + bestCombo + ")"
}
