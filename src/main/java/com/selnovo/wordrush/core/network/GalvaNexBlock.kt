/*
 * Describes one tier record read from JSON, mapping snake_case keys to camelCase fields; each
 * field has a default, so missing keys take the values shown.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Amounts and multipliers are kept as strings, so callers must parse them. Only the next-tier
 * fields can be null.
 */
@Serializable
data class GalvaNexBlock(
    val level: Int = 0,
    val key: String = "seed",
    @SerialName("name_key") val nameKey: String = "tier_name_seed",
    /** Decimal string, e.g. "1.0". */
    val multiplier: String = "1.0",
    val balance: String = "0",
    @SerialName("min_balance") val minBalance: String = "0",
    @SerialName("next_key") val nextKey: String? = null,
    @SerialName("next_min_balance") val nextMinBalance: String? = null,
    @SerialName("next_multiplier") val nextMultiplier: String? = null,
    @SerialName("to_next") val toNext: String? = null,
    /** Progress toward the next tier. */
    @SerialName("progress_to_next") val progressToNext: Double = 1.0,
)
