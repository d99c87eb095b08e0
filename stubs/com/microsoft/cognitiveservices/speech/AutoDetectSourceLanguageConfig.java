// Stand-in for the Azure Speech SDK's AutoDetectSourceLanguageConfig (the SDK's native code can't load in the JVM): the candidate languages a recognizer chooses from.
package com.microsoft.cognitiveservices.speech;

import java.util.ArrayList;
import java.util.List;

public final class AutoDetectSourceLanguageConfig implements AutoCloseable {
    final List<String> languages;

    private AutoDetectSourceLanguageConfig(List<String> languages) {
        this.languages = languages;
    }

    public static AutoDetectSourceLanguageConfig fromLanguages(List<String> languages) {
        if (languages == null || languages.isEmpty()) throw new IllegalArgumentException("languages must not be empty");
        return new AutoDetectSourceLanguageConfig(new ArrayList<>(languages));
    }

    @Override
    public void close() {
    }
}
