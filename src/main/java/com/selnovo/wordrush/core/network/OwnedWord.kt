package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// A word owned by the player. last_solved may be null; royalty rates are kept as decimal strings.
@Serializable
data class OwnedWord(
    val word: String = "",
    @SerialName("word_id") val wordId: String = "",
    @SerialName("language_code") val languageCode: String = "",
    val difficulty: Int = 1,
    val solves: Long = 0,
    @SerialName("last_solved") val lastSolved: String? = null,
    @SerialName("claimed_at") val claimedAt: String = "",
    @SerialName("current_royalty_rate") val currentRoyaltyRate: String = "0",
    @SerialName("base_royalty_rate") val baseRoyaltyRate: String = "0.005",
)
