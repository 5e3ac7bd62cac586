package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

/**
 * No defaults, so any absent key fails decoding; names match JSON keys.
 */
@Serializable
data class ManifestEntry(
    val language_code: String,
    val display_name: String,
    val rtl: Boolean,
    val version: String,
    val font: String,
    val word_count: Int,
    val url: String,
)
