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
) {
    // The owned-word card reads the word as text and claimed_at as acquiredAt.
    val text: String get() = word
    val acquiredAt: String get() = claimedAt
    // ... its solve count as detail and its current royalty rate as value.
    val detail: Long get() = solves
    val value: String get() = currentRoyaltyRate
}
