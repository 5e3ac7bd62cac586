/*
 * Composable body for a snackbar slot. Given a Composer and an int, it either skips its group,
 * when the masked int equals 2 and the composer reports skipping, or calls SnackbarHost for the
 * captured state with its optional parameters left at their defaults.
 */
package app.lobby;

import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;

/**
 * Renders SnackbarHost over the held SnackbarHostState. switchingField chooses a branch, but all four
 * branches do the same thing.
 */
public final class VariantContentLambda implements kotlin.jvm.functions.Function2 {
    public final int switchingField;
    /**
     * The SnackbarHostState passed to the constructor; every branch shows this same host state.
     */
    public final SnackbarHostState content;

    public VariantContentLambda(SnackbarHostState notifier, int variant) {
        this.switchingField = variant;
        this.content = notifier;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Every variant renders the same content
        switch (switchingField) {
            case 0: {
                Composer composer = (Composer) arg1;
                // A non-Number second argument throws at this cast. Skipping needs both
                // conditions: the int masked with 11 equals 2, and the composer is skipping. For
                // example, 2 and 6 both mask to 2 and can skip, while 0 and 3 mask to 0 and 3 and
                // always render.
                if ((((Number) arg2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    SnackbarHostKt.SnackbarHost(this.content, null, null, composer, 0, 6);
                }
                break;
            }
            case 1: {
                Composer composer = (Composer) arg1;
                if ((((Number) arg2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    SnackbarHostKt.SnackbarHost(this.content, null, null, composer, 0, 6);
                }
                break;
            }
            case 2: {
                Composer composer = (Composer) arg1;
                if ((((Number) arg2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    SnackbarHostKt.SnackbarHost(this.content, null, null, composer, 0, 6);
                }
                break;
            }
            default: {
                Composer composer = (Composer) arg1;
                if ((((Number) arg2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    SnackbarHostKt.SnackbarHost(this.content, null, null, composer, 0, 6);
                }
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
