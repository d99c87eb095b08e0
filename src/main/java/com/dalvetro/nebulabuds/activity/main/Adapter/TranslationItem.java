package com.dalvetro.nebulabuds.activity.main.Adapter;

/**
 * 同传一轮: one speaking round of the transcription task, keyed by its round id, with the
 * recognized text and its translation.
 */
public class TranslationItem {
    private final String roundId;
    private String originalText;
    private String translatedText;

    public TranslationItem(String roundId, String originalText, String translatedText) {
        this.roundId = roundId;
        this.originalText = originalText;
        this.translatedText = translatedText;
    }

    public String getRoundId() {
        return roundId;
    }

    public String getOriginalText() {
        return originalText;
    }

    public void setOriginalText(String originalText) {
        this.originalText = originalText;
    }

    public String getTranslatedText() {
        return translatedText;
    }

    public void setTranslatedText(String translatedText) {
        this.translatedText = translatedText;
    }
}
