/*
 * Serializable request body that carries only the push token to unregister.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

@Serializable
data class PushUnregisterReq(
    val token: String,
)
