/*
 * Callable that re-renders LobbyUi.ScoreText with the captured progress and step, reusing the
 * saved flags with bit 0 set. The int argument is only unboxed, which throws if it is null.
 */
package app.lobby;

import androidx.compose.runtime.Composer;
import app.wordrush.ui2.LobbyUi;

public final class ProgressContentLambda implements kotlin.jvm.functions.Function2 {
    public final double progress;
    public final int step;
    public final int flags;

    public ProgressContentLambda(double progress, int step, int flags) {
        this.progress = progress;
        this.step = step;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        ((Integer) b).intValue();
        int composed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        LobbyUi.ScoreText(this.progress, this.step, composer, composed);
        return kotlin.Unit.INSTANCE;
    }
}
