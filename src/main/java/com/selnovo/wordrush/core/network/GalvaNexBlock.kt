package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing JSON keys decode; the snake_case property names are the
 * JSON keys.
 */
@Serializable
data class GalvaNexBlock(
    val level: Int = 0,
    val key: String = "seed",
    val name_key: String = "tier_name_seed",
    /** Decimal string, e.g. "1.0". */
    val multiplier: String = "1.0",
    val balance: String = "0",
    val min_balance: String = "0",
    val next_key: String? = null,
    val next_min_balance: String? = null,
    val next_multiplier: String? = null,
    val to_next: String? = null,
    /** Progress toward the next tier. */
    val progress_to_next: Double = 1.0,
)
