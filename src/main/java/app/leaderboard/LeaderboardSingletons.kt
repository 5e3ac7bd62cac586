/*
 * Holds fixed composable lambdas, made once in the object, so every screen passes the same
 * instances for the title, the zone icons and the list's zone headers.
 */
package app.leaderboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.selnovo.wordrush.R

/** The leaderboard's fixed composable content: top-bar title, zone icons and the zone headers of the list. */
object LeaderboardSingletons {
    val title: @Composable () -> Unit = { Text(stringResource(R.string.lb_title)) }

    /**
     * The same green as a promotion-zone border in RankCard.
     */
    val promotionIcon: @Composable () -> Unit = { Icon(Icons.Filled.KeyboardArrowUp, contentDescription = null, tint = Color(0xFF2E7D32)) }

    /**
     * The same red as a danger-zone border in RankCard.
     */
    val dangerIcon: @Composable () -> Unit = { Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null, tint = Color(0xFFC62828)) }

    /**
     * Hands the lazy item scope and the current composer to ItemContent's header entry, with 0 as
     * its changed flags.
     */
    val promoHeader: @Composable LazyItemScope.() -> Unit = { ItemContent.PROMOTION_HEADER(this, currentComposer, 0) }

    val dangerHeader: @Composable LazyItemScope.() -> Unit = { ItemContent.DANGER_HEADER(this, currentComposer, 0) }
}
