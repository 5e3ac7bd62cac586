/*
 * Holds a nonce and how long it lives, read from JSON.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Without ttl_seconds, the lifetime defaults to 60.
 */
@Serializable
data class DeviceChallengeResp(
    val nonce: String,
    @SerialName("ttl_seconds") val ttlSeconds: Int = 60,
)
