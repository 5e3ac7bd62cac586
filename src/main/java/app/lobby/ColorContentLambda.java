package app.lobby;

import N.Composer;
import app.wordrush.ui.ComposeHelpers;

public final class ColorContentLambda implements s5.Function2 {
    public final long color;
    public final int flags;

    public ColorContentLambda(long color, int flags) {
        this.color = color;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        int flags = this.flags;
        flags = N.d_2.Y(flags | 1);
        ComposeHelpers.PulsingDot(this.color, composer, flags);
        return f5.Unit.a;
    }
}
