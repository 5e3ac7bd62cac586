/*
 * Provides thirteen shared composable lambdas that callers reference instead of building their
 * own. Twelve wrap StyleContent entries, and the last, defaultStyle, wraps ButtonContent's submit
 * button content. The static block creates them in declaration order, and every caller reuses them
 * afterward. The class is abstract and has only static members, so it is never instantiated and
 * serves only as a holder.
 */
package app.lobby;

/**
 * Holds androidx.compose.runtime.internal.ComposableLambdaImpl values, each wrapping one StyleContent entry. All of them are built once, when the
 * class first loads.
 */
public abstract class TextStyles {
    /**
     * Each field is public static final, so it is set exactly once, in the static block below, and
     * cannot be reassigned.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl headlineStyle;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl titleStyle;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl bodyStyle;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl labelStyle;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl captionStyle;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl buttonStyle;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl overlineStyle;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl subtitleStyle;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl displayStyle;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl smallStyle;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl largeStyle;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tinyStyle;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl defaultStyle;

    static {
        // Each wrapper gets its own fixed int key, all thirteen distinct, and false as its second
        // argument. Reading StyleContent here runs StyleContent's static setup first if it has not
        // yet run. If building any wrapper throws, class initialization fails, and every later
        // access to TextStyles throws NoClassDefFoundError.
        androidx.compose.runtime.internal.ComposableLambdaImpl headline = new androidx.compose.runtime.internal.ComposableLambdaImpl(503257160, false, StyleContent.headline);
        headlineStyle = headline;
        androidx.compose.runtime.internal.ComposableLambdaImpl title = new androidx.compose.runtime.internal.ComposableLambdaImpl(1187711066, false, StyleContent.title);
        titleStyle = title;
        androidx.compose.runtime.internal.ComposableLambdaImpl body = new androidx.compose.runtime.internal.ComposableLambdaImpl(-52375791, false, StyleContent.body);
        bodyStyle = body;
        androidx.compose.runtime.internal.ComposableLambdaImpl label = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1053431662, false, StyleContent.label);
        labelStyle = label;
        androidx.compose.runtime.internal.ComposableLambdaImpl caption = new androidx.compose.runtime.internal.ComposableLambdaImpl(-2054487533, false, StyleContent.caption);
        captionStyle = caption;
        androidx.compose.runtime.internal.ComposableLambdaImpl button = new androidx.compose.runtime.internal.ComposableLambdaImpl(1239423892, false, StyleContent.button);
        buttonStyle = button;
        androidx.compose.runtime.internal.ComposableLambdaImpl overline = new androidx.compose.runtime.internal.ComposableLambdaImpl(238368021, false, StyleContent.overline);
        overlineStyle = overline;
        androidx.compose.runtime.internal.ComposableLambdaImpl subtitle = new androidx.compose.runtime.internal.ComposableLambdaImpl(-268557036, false, StyleContent.subtitle);
        subtitleStyle = subtitle;
        androidx.compose.runtime.internal.ComposableLambdaImpl display = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1753209067, false, StyleContent.display);
        displayStyle = display;
        androidx.compose.runtime.internal.ComposableLambdaImpl small = new androidx.compose.runtime.internal.ComposableLambdaImpl(-2024844531, false, StyleContent.small);
        smallStyle = small;
        androidx.compose.runtime.internal.ComposableLambdaImpl large = new androidx.compose.runtime.internal.ComposableLambdaImpl(-314745098, false, StyleContent.large);
        largeStyle = large;
        androidx.compose.runtime.internal.ComposableLambdaImpl tiny = new androidx.compose.runtime.internal.ComposableLambdaImpl(735124117, false, StyleContent.tiny);
        tinyStyle = tiny;
        // Unlike the twelve before it, this wrapper takes its block from the ButtonContent
        // singleton through getSubmitButton, so loading TextStyles also loads ButtonContent.
        // DefaultTokens wraps that same singleton's text button.
        androidx.compose.runtime.internal.ComposableLambdaImpl defaultPair = new androidx.compose.runtime.internal.ComposableLambdaImpl(-27024223, false, ButtonContent.INSTANCE.getSubmitButton());
        defaultStyle = defaultPair;
    }
}
