// Stand-in for ML Kit's LanguageIdentificationOptions (ML Kit language-id is not served here): the confidence a result needs.
package com.google.mlkit.nl.languageid;

public final class LanguageIdentificationOptions {
    final float confidenceThreshold;

    private LanguageIdentificationOptions(float confidenceThreshold) {
        this.confidenceThreshold = confidenceThreshold;
    }

    public static final class Builder {
        private float threshold = 0.5f;

        public LanguageIdentificationOptions build() {
            return new LanguageIdentificationOptions(threshold);
        }
    }
}
