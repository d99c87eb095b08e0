// Stand-in for ML Kit's TranslatorOptions (ML Kit translate is not served here): source and target language of a translator.
package com.google.mlkit.nl.translate;

/**
 * Holds a source and a target language; the Builder rejects any language not in
 * TranslateLanguage.getAllLanguages, and build throws unless both are set.
 */
public final class TranslatorOptions {
    private final String sourceLanguage;
    private final String targetLanguage;

    private TranslatorOptions(String sourceLanguage, String targetLanguage) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }

    public String getSourceLanguage() {
        return sourceLanguage;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    public static final class Builder {
        private String source;
        private String target;

        public Builder setSourceLanguage(String language) {
            source = check(language);
            return this;
        }

        public Builder setTargetLanguage(String language) {
            target = check(language);
            return this;
        }

        private static String check(String language) {
            if (!TranslateLanguage.getAllLanguages().contains(language)) {
                throw new IllegalArgumentException("Unsupported language: " + language);
            }
            return language;
        }

        public TranslatorOptions build() {
            if (source == null || target == null) throw new IllegalStateException("Source and target language must be set");
            return new TranslatorOptions(source, target);
        }
    }
}
