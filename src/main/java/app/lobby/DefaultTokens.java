package app.lobby;

public abstract class DefaultTokens {
    public static final V.a_2 defaultColor;

    static {
        // Wraps ButtonContent.textButton, not a StyleContent entry, despite the name.
        defaultColor = new V.a_2(ButtonContent.textButton, false, -769019958);
    }
}
