package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ── Word-pack manifest ────────────────

@Serializable
data class WorldPackManifest(
    @SerialName("schema_version") val schemaVersion: Int,
    val packs: List<ManifestEntry>,
)
