/*
 * Holds the decoded JSON for a referral summary: a code, share link and text, invitee counts,
 * reward amounts and qualifying limits.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only code, shareUrl and shareText lack defaults, so decoding fails when any is absent; amounts
 * stay strings defaulting to "0", counts default to 0.
 */
@Serializable
data class ReferralMeResp(
    @SerialName("code")             val code: String,
    @SerialName("share_url")        val shareUrl: String,
    @SerialName("share_text")       val shareText: String,
    @SerialName("total_invited")    val totalInvited: Int   = 0,
    @SerialName("qualified")        val qualified: Int = 0,
    @SerialName("pending")          val pending: Int   = 0,
    @SerialName("earned_uas")       val earnedUas: String         = "0",
    @SerialName("inviter_reward_uas") val inviterRewardUas: String = "0",
    @SerialName("invitee_reward_uas") val inviteeRewardUas: String = "0",
    @SerialName("min_sessions")     val minSessions: Int    = 0,
    @SerialName("min_uas")          val minUas: String            = "0",
    @SerialName("cap")              val cap: Int            = 0,
)
