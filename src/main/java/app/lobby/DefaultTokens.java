/*
 * Holds one shared composable lambda, defaultColor, which wraps ButtonContent's text button
 * content and is built once at class load.
 */
package app.lobby;

public abstract class DefaultTokens {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl defaultColor;

    static {
        defaultColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(-769019958, false, ButtonContent.INSTANCE.getTextButton());
    }
}
