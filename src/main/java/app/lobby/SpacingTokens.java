package app.lobby;

/**
 * Four spacing values. Each wraps the matching StyleContent entry with false and a distinct int,
 * and all are created at class load.
 */
public abstract class SpacingTokens {
    public static final V.a_2 spacingSmall;
    public static final V.a_2 spacingMedium;
    public static final V.a_2 spacingLarge;
    public static final V.a_2 spacingXLarge;

    static {
        V.a_2 small = new V.a_2(StyleContent.spacingSmall, false, -2145167052);
        spacingSmall = small;
        V.a_2 medium = new V.a_2(StyleContent.spacingMedium, false, -654649836);
        spacingMedium = medium;
        V.a_2 large = new V.a_2(StyleContent.spacingLarge, false, -381498214);
        spacingLarge = large;
        V.a_2 xLarge = new V.a_2(StyleContent.spacingXLarge, false, 137142676);
        spacingXLarge = xLarge;
    }
}
