/*
 * Describes one language entry with its url; every field is required because none has a default.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ManifestEntry(
    @SerialName("language_code") val languageCode: String,
    @SerialName("display_name") val displayName: String,
    val rtl: Boolean,
    val version: String,
    val font: String,
    @SerialName("word_count") val wordCount: Int,
    val url: String,
)
