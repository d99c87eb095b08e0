// Stand-in for the Azure Speech SDK's TranslationRecognitionResult (the SDK's native code can't load in the JVM): recognized text plus one translation per target language.
package com.microsoft.cognitiveservices.speech.translation;

import com.microsoft.cognitiveservices.speech.RecognitionResult;
import com.microsoft.cognitiveservices.speech.ResultReason;

import java.util.Collections;
import java.util.Map;

public final class TranslationRecognitionResult extends RecognitionResult {
    private final Map<String, String> translations;

    public TranslationRecognitionResult(ResultReason reason, String text, long offsetTicks, long durationTicks, Map<String, String> translations) {
        super(reason, text, offsetTicks, durationTicks);
        this.translations = Collections.unmodifiableMap(translations);
    }

    /** Target language (as added to the config) to translated text. */
    public Map<String, String> getTranslations() {
        return translations;
    }
}
