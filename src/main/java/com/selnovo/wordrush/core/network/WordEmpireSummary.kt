package com.selnovo.wordrush.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Word Empire compact snapshot.
 */
@Serializable
data class WordEmpireSummary(
    @SerialName("total_owned")      val totalOwned: Int = 0,
    @SerialName("total_solves")     val totalSolves: Long = 0,
    @SerialName("languages_count")  val languagesCount: Int = 0,
    @SerialName("languages")        val languages: List<String> = emptyList(),
    @SerialName("avg_royalty_rate") val avgRoyaltyRate: String = "0",
    @SerialName("top_word")         val topWord: OwnedWord? = null,
    @SerialName("rarest_word")      val rarestWord: OwnedWord? = null,
    @SerialName("newest_word")      val newestWord: OwnedWord? = null,
    @SerialName("royalties_today")  val royaltiesToday: RoyaltyBucket = RoyaltyBucket(),
    @SerialName("royalties_week")   val royaltiesWeek: RoyaltyBucket = RoyaltyBucket(),
    @SerialName("recent_royalties") val recentRoyalties: List<RoyaltyEvent> = emptyList(),
)
