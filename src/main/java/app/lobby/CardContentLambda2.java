package app.lobby;

import androidx.compose.runtime.Composer;
import app.wordrush.ui.ComposeHelpers;

/**
 * Forwards every held field to ComposeHelpers.JackpotCounter. value is a boxed Long passed as is,
 * so null reaches JackpotCounter unchanged.
 */
public final class CardContentLambda2 implements kotlin.jvm.functions.Function2 {
    public final double width;
    public final double height;
    public final String label;
    public final String subtitle;
    public final Long value;
    public final androidx.compose.ui.Modifier modifier;
    public final double alpha;
    public final int flags;

    public CardContentLambda2(double width, double height, String label, String subtitle, Long value, androidx.compose.ui.Modifier modifier, double alpha, int flags) {
        this.width = width;
        this.height = height;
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
        // The lowest bit is forced on before N.ComposeRuntime.updateChangedFlags. The incoming int is only null-checked, never
        // used.
        int flag = this.flags | 1;
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flag);
        androidx.compose.ui.Modifier modifier = this.modifier;
        double alpha = this.alpha;
        ComposeHelpers.JackpotCounter(this.width, this.height, this.label, this.subtitle, this.value, modifier, alpha, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
