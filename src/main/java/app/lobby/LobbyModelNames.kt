package app.lobby

import com.selnovo.wordrush.core.network.RoyaltyBucket
import com.selnovo.wordrush.core.network.WordEmpireSummary

// The names the lobby's Word Empire card and chips read on the models: this week's royalties.
val WordEmpireSummary.royaltyCount: Int get() = royaltiesWeek.count
val WordEmpireSummary.royaltyTotal: String get() = royaltiesWeek.uas
val RoyaltyBucket.multiplier: Int get() = count
