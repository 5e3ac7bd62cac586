package app.lobby;

import K.m3_2;
import N.Composer;
import N.ComposerImpl;

/**
 * Draws textRaw in the given color at size 16, with weight g and the base modifier passed through
 * layout a_2.l with 14 and 8.
 */
public final class TextContentLambda implements s5.Function2 {
    public final String textRaw;
    public final long color;

    public TextContentLambda(String text, long color) {
        this.textRaw = text;
        this.color = color;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        // Skip recomposition when nothing changed
        if ((((Number) arg2).intValue() & 11) == 2 && ((ComposerImpl) composer).B()) {
            ((ComposerImpl) composer).Q();
        } else {
            L0.k_2 fontWeight = L0.k_2.g;
            // The size is fixed at 16; only the text and color vary per instance.
            long fontSize = a.a_2.z(16);
            Z.q_2 baseMod = Z.n_2.b;
            Z.q_2 modifier = androidx.compose.foundation.layout.a_2.l(baseMod, 14, 8);
            // Arguments are positional. Moving any null or 0 slot changes which parameter receives
            // which value.
            m3_2.b(
                this.textRaw,
                modifier,
                this.color,
                fontSize,
                null,
                fontWeight,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                199728,
                0,
                131024
            );
        }
        return f5.Unit.a;
    }
}
