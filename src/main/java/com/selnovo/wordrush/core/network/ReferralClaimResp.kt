/*
 * Referral claim reply; JSON keys the reply leaves out decode to false, zero or empty, and
 * inviter_id fills inviterId.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReferralClaimResp(
    val ok: Boolean = false,
    val qualified: Boolean = false,
    @SerialName("inviter_id") val inviterId: Int = 0,
    val error: String = ""
)
