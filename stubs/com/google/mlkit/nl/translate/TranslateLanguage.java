// Stand-in for ML Kit's TranslateLanguage (ML Kit translate is not served here): the language codes the translator stand-in accepts.
package com.google.mlkit.nl.translate;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class TranslateLanguage {
    public static final String AFRIKAANS = "af", ARABIC = "ar", BELARUSIAN = "be", BULGARIAN = "bg", BENGALI = "bn",
            CATALAN = "ca", CZECH = "cs", WELSH = "cy", DANISH = "da", GERMAN = "de", GREEK = "el", ENGLISH = "en",
            ESPERANTO = "eo", SPANISH = "es", ESTONIAN = "et", PERSIAN = "fa", FINNISH = "fi", FRENCH = "fr",
            IRISH = "ga", GALICIAN = "gl", GUJARATI = "gu", HEBREW = "he", HINDI = "hi", CROATIAN = "hr",
            HAITIAN_CREOLE = "ht", HUNGARIAN = "hu", INDONESIAN = "id", ICELANDIC = "is", ITALIAN = "it",
            JAPANESE = "ja", GEORGIAN = "ka", KANNADA = "kn", KOREAN = "ko", LITHUANIAN = "lt", LATVIAN = "lv",
            MACEDONIAN = "mk", MARATHI = "mr", MALAY = "ms", MALTESE = "mt", DUTCH = "nl", NORWEGIAN = "no",
            POLISH = "pl", PORTUGUESE = "pt", ROMANIAN = "ro", RUSSIAN = "ru", SLOVAK = "sk", SLOVENIAN = "sl",
            ALBANIAN = "sq", SWEDISH = "sv", SWAHILI = "sw", TAMIL = "ta", TELUGU = "te", THAI = "th",
            TAGALOG = "tl", TURKISH = "tr", UKRAINIAN = "uk", URDU = "ur", VIETNAMESE = "vi", CHINESE = "zh";

    private static final List<String> ALL = Collections.unmodifiableList(Arrays.asList(
            AFRIKAANS, ARABIC, BELARUSIAN, BULGARIAN, BENGALI, CATALAN, CZECH, WELSH, DANISH, GERMAN, GREEK, ENGLISH,
            ESPERANTO, SPANISH, ESTONIAN, PERSIAN, FINNISH, FRENCH, IRISH, GALICIAN, GUJARATI, HEBREW, HINDI, CROATIAN,
            HAITIAN_CREOLE, HUNGARIAN, INDONESIAN, ICELANDIC, ITALIAN, JAPANESE, GEORGIAN, KANNADA, KOREAN, LITHUANIAN,
            LATVIAN, MACEDONIAN, MARATHI, MALAY, MALTESE, DUTCH, NORWEGIAN, POLISH, PORTUGUESE, ROMANIAN, RUSSIAN,
            SLOVAK, SLOVENIAN, ALBANIAN, SWEDISH, SWAHILI, TAMIL, TELUGU, THAI, TAGALOG, TURKISH, UKRAINIAN, URDU,
            VIETNAMESE, CHINESE));

    private TranslateLanguage() {
    }

    public static List<String> getAllLanguages() {
        return ALL;
    }

    /** The code for a BCP-47 tag ("zh-CN" gives "zh"), or null when not supported. */
    public static String fromLanguageTag(String languageTag) {
        if (languageTag == null) return null;
        String code = languageTag.split("[-_]")[0].toLowerCase(java.util.Locale.ROOT);
        if (code.equals("iw")) code = HEBREW;
        return ALL.contains(code) ? code : null;
    }
}
