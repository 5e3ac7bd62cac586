/*
 * Callable that re-renders a country card: invoking it with a Composer and an int calls
 * ComposeHelpers.CountryCard with the competition, callback and flags captured at construction.
 * switchingField selects one of three branches, and each branch makes the same call, so the
 * variant value does not change the output.
 */
package app.lobby;

import androidx.compose.runtime.Composer;
import app.wordrush.ui.ComposeHelpers;
import com.selnovo.wordrush.core.network.CountryCompetition;

public final class CompetitionContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Set from the constructor's last argument; 0 and 1 have their own cases, and every other
     * value, negative ones included, falls to default.
     */
    public final int switchingField;
    public final CountryCompetition competition;
    public final kotlin.jvm.functions.Function0 onSelect;
    /**
     * Flags saved from the original call; each invocation reuses them with bit 0 set.
     */
    public final int flags;

    public CompetitionContentLambda(CountryCompetition competition, kotlin.jvm.functions.Function0 onSelect, int flags, int variant) {
        this.switchingField = variant;
        this.competition = competition;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (this.switchingField) {
            case 0: {
                // Unboxing throws if the second argument is null or not an Integer; otherwise its
                // value is ignored.
                Composer composer = (Composer) a;
                ((Integer) b).intValue();
                int composed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComposeHelpers.CountryCard(
                        this.competition,
                        this.onSelect,
                        composer,
                        composed
                );
                break;
            }
            case 1: {
                Composer composer = (Composer) a;
                ((Integer) b).intValue();
                int composed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComposeHelpers.CountryCard(
                        this.competition,
                        this.onSelect,
                        composer,
                        composed
                );
                break;
            }
            default: {
                Composer composer = (Composer) a;
                ((Integer) b).intValue();
                int composed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComposeHelpers.CountryCard(
                        this.competition,
                        this.onSelect,
                        composer,
                        composed
                );
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
