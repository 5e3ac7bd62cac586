/*
 * Fixed list of 14 language choices, each a LanguageOption with two ints, a language code, the
 * language's name written in that language, and a flag.
 */
package app.lobby;

import java.util.List;

public abstract class SupportedLanguages {
    /**
     * listOf keeps this order, so callers see Arabic first and English second. Only the ar and ur
     * entries pass 8 and true; the other twelve pass 12 and false.
     */
    public static final List languages = kotlin.collections.CollectionsKt.listOf(new LanguageOption[]{
            new LanguageOption(8, 0, "ar", "العربية", true),
            new LanguageOption(12, 0, "en", "English", false),
            new LanguageOption(12, 0, "zh", "中文 (简体)", false),
            new LanguageOption(12, 0, "es", "Español", false),
            new LanguageOption(12, 0, "fr", "Français", false),
            new LanguageOption(12, 0, "de", "Deutsch", false),
            new LanguageOption(12, 0, "hi", "हिन्दी", false),
            new LanguageOption(12, 0, "id", "Bahasa Indonesia", false),
            new LanguageOption(12, 0, "pt", "Português", false),
            new LanguageOption(12, 0, "tr", "Türkçe", false),
            new LanguageOption(8, 0, "ur", "اردو", true),
            new LanguageOption(12, 0, "ru", "Русский", false),
            new LanguageOption(12, 0, "bn", "বাংলা", false),
            new LanguageOption(12, 0, "sw", "Kiswahili", false)
    });
}
