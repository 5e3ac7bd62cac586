package app.lobby;

import K.m3_2;
import N.Composer;
import N.ComposerImpl;
import theme.ThemeColors;

/**
 * textId is not used as a resource id. It goes straight into a.a_2.z, the same call that
 * TextContentLambda makes with 16 for its font size.
 */
public final class TitleContentLambda implements s5.Function2 {
    public final int textId;
    public final String txt;

    public TitleContentLambda(int textId, String txt) {
        this.textId = textId;
        this.txt = txt;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        // Skip recomposition when nothing changed
        if ((((Number) arg2).intValue() & 11) == 2 && ((ComposerImpl) composer).B()) {
            ((ComposerImpl) composer).Q();
        } else {
            long fontSize = a.a_2.z(this.textId);
            L0.k_2 fontWeight = L0.k_2.h;
            // Color comes from ThemeColors.titleTextColor, not from a constructor argument.
            long color = ThemeColors.titleTextColor;

            // Base modifier goes through layout a_2.l with 32 and 10, then through d_2.c with
            // 0.7f.
            Z.q_2 modifier = androidx.compose.foundation.layout.d_2.c(
                androidx.compose.foundation.layout.a_2.l(
                    Z.n_2.b,
                    32,
                    10
                ),
                0.7f
            );
            R0.i textAlign = new R0.i(3);

            m3_2.b(
                this.txt,
                modifier,
                color,
                fontSize,
                null,
                fontWeight,
                null,
                0L,
                null,
                textAlign,
                0L,
                0,
                false,
                1,
                0,
                null,
                null,
                composer,
                196656,
                3456,
                118224
            );
        }
        return f5.Unit.a;
    }
}
