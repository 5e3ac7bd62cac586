package app.lobby;

import N.Composer;
import app.wordrush.ui.ComposeHelpers;
import app.leaderboard.LeaderboardComponents;

/**
 * type 0 draws ComposeHelpers.StreakBadge; every other value draws
 * LeaderboardComponents.RankMedal. Both receive the same index, modifier and flags.
 */
public final class DualContentLambda implements s5.Function2 {
    public final int type;
    public final int index;
    public final Z.q_2 modifier;
    public final int flags;

    /**
     * type comes last in the constructor even though it selects the branch.
     */
    public DualContentLambda(int index, Z.q_2 modifier, int flags, int type) {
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
                // The caller's int is only checked through getClass, so a null argument throws
                // NullPointerException.
                int composed = N.d_2.Y(this.flags | 1);
                ComposeHelpers.StreakBadge(this.index, composed, composer, this.modifier);
                return f5.Unit.a;
            }
            default: {
                Composer composer = (Composer) a;
                ((Integer) b).getClass();
                int composed = N.d_2.Y(this.flags | 1);
                LeaderboardComponents.RankMedal(this.index, composed, composer, this.modifier);
                return f5.Unit.a;
            }
        }
    }
}
