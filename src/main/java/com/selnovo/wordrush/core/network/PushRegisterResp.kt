package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

/**
 * Missing keys decode as ok=false and device_id=0, so an empty body reads as failure.
 */
@Serializable
data class PushRegisterResp(
    val ok: Boolean = false,
    val device_id: Int = 0,
)
