/*
 * Holds a colour and changed flags so that PulsingDot can be run again with the same argument.
 * invoke casts its first argument to Composer, sets the lowest flag bit, passes the flags through
 * updateChangedFlags, then calls ComposeHelpers.PulsingDot.
 */
package app.lobby;

import androidx.compose.runtime.Composer;
import app.wordrush.ui.ComposeHelpers;

public final class PulsingDotContentLambda implements kotlin.jvm.functions.Function2 {
    public final long color;
    public final int flags;

    public PulsingDotContentLambda(long color, int flags) {
        this.color = color;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        int flags = this.flags;
        flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ComposeHelpers.PulsingDot(this.color, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
