package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without code, share_url or share_text, which have no defaults; absent counts
 * become 0 and absent amounts the string "0", as amounts are kept as text.
 */
@Serializable
data class ReferralMeResp(
    @SerialName("code")             val code: String,
    @SerialName("share_url")        val share_url: String,
    @SerialName("share_text")       val share_text: String,
    @SerialName("total_invited")    val total_invited: Int   = 0,
    @SerialName("qualified")        val qualified: Int = 0,
    @SerialName("pending")          val pending: Int   = 0,
    @SerialName("earned_uas")       val earned_uas: String         = "0",
    @SerialName("inviter_reward_uas") val inviter_reward_uas: String = "0",
    @SerialName("invitee_reward_uas") val invitee_reward_uas: String = "0",
    @SerialName("min_sessions")     val min_sessions: Int    = 0,
    @SerialName("min_uas")          val min_uas: String            = "0",
    @SerialName("cap")              val cap: Int            = 0,
)
