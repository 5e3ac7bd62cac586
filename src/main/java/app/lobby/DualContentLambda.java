/*
 * Callable that re-renders one of two badges with captured arguments: type 0 calls
 * ComposeHelpers.StreakBadge and any other type calls LeaderboardComponents.RankMedal, both with
 * the same index, modifier and flags.
 */
package app.lobby;

import androidx.compose.runtime.Composer;
import app.wordrush.ui.ComposeHelpers;
import app.leaderboard.LeaderboardComponents;

public final class DualContentLambda implements kotlin.jvm.functions.Function2 {
    public final int type;
    /**
     * The single int handed to whichever composable is chosen; for example, type 0 with index 3
     * calls StreakBadge(3, modifier, ...).
     */
    public final int index;
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;

    public DualContentLambda(int index, androidx.compose.ui.Modifier modifier, int flags, int type) {
        this.type = type;
        this.index = index;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (this.type) {
            case 0: {
                Composer composer = (Composer) a;
                ((Integer) b).getClass();
                int composed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComposeHelpers.StreakBadge(this.index, this.modifier, composer, composed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) a;
                ((Integer) b).getClass();
                int composed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // RankMedal takes one more trailing int than StreakBadge, and 0 is passed for it.
                LeaderboardComponents.INSTANCE.RankMedal(this.index, this.modifier, composer, composed, 0);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
