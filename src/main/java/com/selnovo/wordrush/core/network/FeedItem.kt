/*
 * Holds one serializable feed entry.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

/**
 * Absent keys decode as empty strings, or as null for amount and currency.
 */
@Serializable
data class FeedItem(
    val id: String = "",
    val type: String = "",
    val ts: String = "",
    val actor: String = "",
    val lang: String = "",
    val word: String = "",
    val amount: String? = null,
    val currency: String? = null,
)
