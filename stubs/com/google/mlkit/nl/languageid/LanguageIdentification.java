// Stand-in for ML Kit's LanguageIdentification (ML Kit language-id is not served here): identifies a text's language from the scripts of its letters.
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rule: each letter votes for a language by its Unicode script: Han "zh" (but any Hiragana or
 * Katakana in the text makes the Han letters "ja"), Hiragana/Katakana "ja", Hangul "ko", Cyrillic
 * "ru", Arabic "ar", Devanagari "hi", Thai "th", Greek "el", Hebrew "he", Latin "en" - or, for a
 * Latin text holding letters only one language uses, that language (ñ es, ß de, ç/œ fr, ã/õ pt,
 * ğ/ş/ı tr, đ/ơ/ư vi). Confidence is the language's share of the letters; languages below the
 * threshold (default 0.5) are left out, and a text without letters gives "und".
 */
public final class LanguageIdentification {
    private LanguageIdentification() {
    }

    public static LanguageIdentifier getClient() {
        return getClient(new LanguageIdentificationOptions.Builder().build());
    }

    public static LanguageIdentifier getClient(final LanguageIdentificationOptions options) {
        return new LanguageIdentifier() {
            private volatile boolean closed;

            @Override
            public Task<String> identifyLanguage(String text) {
                if (closed) return Tasks.forException(new IllegalStateException("LanguageIdentifier is closed"));
                List<IdentifiedLanguage> all = identify(text, options.confidenceThreshold);
                return Tasks.forResult(all.isEmpty() ? UNDETERMINED_LANGUAGE_TAG : all.get(0).getLanguageTag());
            }

            @Override
            public Task<List<IdentifiedLanguage>> identifyPossibleLanguages(String text) {
                if (closed) return Tasks.forException(new IllegalStateException("LanguageIdentifier is closed"));
                List<IdentifiedLanguage> all = identify(text, Math.min(options.confidenceThreshold, 0.01f));
                if (all.isEmpty()) all.add(new IdentifiedLanguage(UNDETERMINED_LANGUAGE_TAG, 1f));
                return Tasks.forResult(all);
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }

    static List<IdentifiedLanguage> identify(String text, float threshold) {
        Map<String, Integer> votes = new LinkedHashMap<>();
        boolean kana = false;
        String latin = "en";
        int letters = 0;
        if (text == null) text = "";
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (!Character.isLetter(cp)) continue;
            letters++;
            Character.UnicodeScript s = Character.UnicodeScript.of(cp);
            String lang;
            switch (s) {
                case HAN: lang = "zh"; break;
                case HIRAGANA: case KATAKANA: lang = "ja"; kana = true; break;
                case HANGUL: lang = "ko"; break;
                case CYRILLIC: lang = "ru"; break;
                case ARABIC: lang = "ar"; break;
                case DEVANAGARI: lang = "hi"; break;
                case THAI: lang = "th"; break;
                case GREEK: lang = "el"; break;
                case HEBREW: lang = "he"; break;
                case LATIN:
                    lang = "latin";
                    String marked = latinMark(Character.toLowerCase(cp));
                    if (marked != null) latin = marked;
                    break;
                default: lang = "other";
            }
            votes.merge(lang, 1, Integer::sum);
        }
        if (kana && votes.containsKey("zh")) votes.merge("ja", votes.remove("zh"), Integer::sum);
        if (votes.containsKey("latin")) votes.merge(latin, votes.remove("latin"), Integer::sum);
        votes.remove("other");
        List<IdentifiedLanguage> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : votes.entrySet()) {
            float conf = e.getValue() / (float) letters;
            if (conf >= threshold) out.add(new IdentifiedLanguage(e.getKey(), conf));
        }
        Collections.sort(out, (a, b) -> Float.compare(b.getConfidence(), a.getConfidence()));
        return out;
    }

    private static String latinMark(int cp) {
        switch (cp) {
            case 'ñ': return "es";
            case 'ß': return "de";
            case 'ç': case 'œ': return "fr";
            case 'ã': case 'õ': return "pt";
            case 'ğ': case 'ş': case 'ı': return "tr";
            case 'đ': case 'ơ': case 'ư': return "vi";
            default: return null;
        }
    }
}
