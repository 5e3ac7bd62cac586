/*
 * Referral claim request body; code has no default, so it must be supplied.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

@Serializable
data class ReferralClaimReq(val code: String)
