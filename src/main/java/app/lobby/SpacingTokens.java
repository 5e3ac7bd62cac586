/*
 * Holds four shared composable lambdas, each wrapping one StyleContent spacing entry and built
 * once when the class loads.
 */
package app.lobby;

public abstract class SpacingTokens {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl spacingSmall;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl spacingMedium;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl spacingLarge;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl spacingXLarge;

    static {
        // Each wrapper gets a distinct fixed int key and false as its second argument. Reading
        // StyleContent here runs StyleContent's own class setup first if it has not yet run, and
        // these same four instances are handed to every caller.
        androidx.compose.runtime.internal.ComposableLambdaImpl small = new androidx.compose.runtime.internal.ComposableLambdaImpl(-2145167052, false, StyleContent.spacingSmall);
        spacingSmall = small;
        androidx.compose.runtime.internal.ComposableLambdaImpl medium = new androidx.compose.runtime.internal.ComposableLambdaImpl(-654649836, false, StyleContent.spacingMedium);
        spacingMedium = medium;
        androidx.compose.runtime.internal.ComposableLambdaImpl large = new androidx.compose.runtime.internal.ComposableLambdaImpl(-381498214, false, StyleContent.spacingLarge);
        spacingLarge = large;
        androidx.compose.runtime.internal.ComposableLambdaImpl xLarge = new androidx.compose.runtime.internal.ComposableLambdaImpl(137142676, false, StyleContent.spacingXLarge);
        spacingXLarge = xLarge;
    }
}
