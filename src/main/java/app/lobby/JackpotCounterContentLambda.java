/*
 * Callable that re-renders the jackpot counter. When invoked with a Composer and an int, it calls
 * ComposeHelpers.JackpotCounter with the two amounts, label, subtitle, optional value, modifier
 * and alpha captured at construction, plus the saved flags.
 */
package app.lobby;

import androidx.compose.runtime.Composer;
import app.wordrush.ui.ComposeHelpers;

public final class JackpotCounterContentLambda implements kotlin.jvm.functions.Function2 {
    public final double amount;
    public final double usdAmount;
    public final String label;
    public final String subtitle;
    /**
     * Boxed Long, so it may hold null; it is handed to JackpotCounter unchanged.
     */
    public final Long value;
    public final androidx.compose.ui.Modifier modifier;
    public final double alpha;
    public final int flags;

    public JackpotCounterContentLambda(double amount, double usdAmount, String label, String subtitle, Long value, androidx.compose.ui.Modifier modifier, double alpha, int flags) {
        this.amount = amount;
        this.usdAmount = usdAmount;
        this.label = label;
        this.subtitle = subtitle;
        this.value = value;
        this.modifier = modifier;
        this.alpha = alpha;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();
        // The lowest bit is forced on before updateChangedFlags. The incoming int is only
        // null-checked, never used.
        int flag = this.flags | 1;
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flag);
        androidx.compose.ui.Modifier modifier = this.modifier;
        double alpha = this.alpha;
        // Both amounts are doubles, so swapping them would still compile; the argument order must
        // match JackpotCounter's parameters, with the composer and updated flags last.
        ComposeHelpers.JackpotCounter(this.amount, this.usdAmount, this.label, this.subtitle, this.value, modifier, alpha, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
