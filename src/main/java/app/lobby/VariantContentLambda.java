package app.lobby;

import K.C2_2;
import K.J1_2;
import N.Composer;
import N.ComposerImpl;

/**
 * Renders J1_2.k over the held C2_2 content. switchingField chooses a branch, but all four
 * branches do the same thing.
 */
public final class VariantContentLambda implements s5.Function2 {
    public final int switchingField;
    public final C2_2 content;

    /**
     * Argument order differs from field order: content comes first and the variant second.
     */
    public VariantContentLambda(C2_2 notifier, int variant) {
        this.switchingField = variant;
        this.content = notifier;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Every variant renders the same content
        switch (switchingField) {
            // Values other than 0, 1 and 2 fall to default, which acts the same, so no variant
            // value throws.
            case 0: {
                Composer composer = (Composer) arg1;
                // When the changed flags masked with 11 equal 2 and B() holds, Q() runs and
                // drawing is skipped.
                if ((((Number) arg2).intValue() & 11) == 2 && ((ComposerImpl) composer).B()) {
                    ((ComposerImpl) composer).Q();
                } else {
                    J1_2.k(this.content, null, null, composer, 6);
                }
                break;
            }
            case 1: {
                Composer composer = (Composer) arg1;
                if ((((Number) arg2).intValue() & 11) == 2 && ((ComposerImpl) composer).B()) {
                    ((ComposerImpl) composer).Q();
                } else {
                    J1_2.k(this.content, null, null, composer, 6);
                }
                break;
            }
            case 2: {
                Composer composer = (Composer) arg1;
                if ((((Number) arg2).intValue() & 11) == 2 && ((ComposerImpl) composer).B()) {
                    ((ComposerImpl) composer).Q();
                } else {
                    J1_2.k(this.content, null, null, composer, 6);
                }
                break;
            }
            default: {
                Composer composer = (Composer) arg1;
                if ((((Number) arg2).intValue() & 11) == 2 && ((ComposerImpl) composer).B()) {
                    ((ComposerImpl) composer).Q();
                } else {
                    J1_2.k(this.content, null, null, composer, 6);
                }
                break;
            }
        }
        return f5.Unit.a;
    }
}
