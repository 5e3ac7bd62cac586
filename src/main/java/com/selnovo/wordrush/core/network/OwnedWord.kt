package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

// A word owned by the player. last_solved may be null; royalty rates are kept as decimal strings.
@Serializable
data class OwnedWord(
    val word: String = "",
    val word_id: String = "",
    val language_code: String = "",
    val difficulty: Int = 1,
    val solves: Long = 0,
    val last_solved: String? = null,
    val claimed_at: String = "",
    val current_royalty_rate: String = "0",
    val base_royalty_rate: String = "0.005",
)
