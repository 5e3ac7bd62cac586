package app.lobby;

/**
 * Holds V.a_2 values, each wrapping one StyleContent entry. All of them are built once, when the
 * class first loads.
 */
public abstract class TextStyles {
    public static final V.a_2 headlineStyle;
    public static final V.a_2 titleStyle;
    public static final V.a_2 bodyStyle;
    public static final V.a_2 labelStyle;
    public static final V.a_2 captionStyle;
    public static final V.a_2 buttonStyle;
    public static final V.a_2 overlineStyle;
    public static final V.a_2 subtitleStyle;
    public static final V.a_2 displayStyle;
    public static final V.a_2 smallStyle;
    public static final V.a_2 largeStyle;
    public static final V.a_2 tinyStyle;
    public static final V.a_2 defaultStyle;

    static {
        // Each entry pairs its StyleContent field with false and its own int. The ints are all
        // distinct here.
        V.a_2 headline = new V.a_2(StyleContent.headline, false, 503257160);
        headlineStyle = headline;
        V.a_2 title = new V.a_2(StyleContent.title, false, 1187711066);
        titleStyle = title;
        V.a_2 body = new V.a_2(StyleContent.body, false, -52375791);
        bodyStyle = body;
        V.a_2 label = new V.a_2(StyleContent.label, false, -1053431662);
        labelStyle = label;
        V.a_2 caption = new V.a_2(StyleContent.caption, false, -2054487533);
        captionStyle = caption;
        V.a_2 button = new V.a_2(StyleContent.button, false, 1239423892);
        buttonStyle = button;
        V.a_2 overline = new V.a_2(StyleContent.overline, false, 238368021);
        overlineStyle = overline;
        V.a_2 subtitle = new V.a_2(StyleContent.subtitle, false, -268557036);
        subtitleStyle = subtitle;
        V.a_2 display = new V.a_2(StyleContent.display, false, -1753209067);
        displayStyle = display;
        V.a_2 small = new V.a_2(StyleContent.small, false, -2024844531);
        smallStyle = small;
        V.a_2 large = new V.a_2(StyleContent.large, false, -314745098);
        largeStyle = large;
        V.a_2 tiny = new V.a_2(StyleContent.tiny, false, 735124117);
        tinyStyle = tiny;
        // defaultStyle is the exception: it wraps ButtonContent.submitButton instead of a
        // StyleContent entry, so changing the StyleContent layout does not affect it.
        V.a_2 defaultPair = new V.a_2(ButtonContent.submitButton, false, -27024223);
        defaultStyle = defaultPair;
    }
}
