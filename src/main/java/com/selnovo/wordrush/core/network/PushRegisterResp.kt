/*
 * Decodes a reply in which a missing ok or device_id key defaults to false or 0.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PushRegisterResp(
    val ok: Boolean = false,
    @SerialName("device_id") val deviceId: Int = 0,
)
