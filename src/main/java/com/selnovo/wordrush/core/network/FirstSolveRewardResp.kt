/*
 * Decoded first-solve reward reply; every field has a default, so absent JSON keys still decode.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

@Serializable
data class FirstSolveRewardResp(
    val ok: Boolean = false,
    val granted: Boolean = false,
    val uas: String = "0",
    val spn: String = "0",
)
