package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.dalvetro.nebulabuds.tool.Utils.TranslatorAPI;

/**
 * Carries the arguments for one of two translation routines. Each constructor sets kind itself,
 * so callers never pass it.
 */
public final class TranslationTaskRunnable implements Runnable {
    // Selects which translation routine is run
    public final int kind;
    public final int number;
    /**
     * target and extra change type with kind. 0 holds a BilingSimultaneousActivity and a String,
     * and 2 a geminiTranslationCallback and a String.
     */
    public final Object target;
    public final Object extra;
    public final String first;
    public final String second;
    public final String third;

    public TranslationTaskRunnable(BilingSimultaneousActivity bilingSimultaneousActivity, String text, String sourceLanguage, String targetLanguage, int index, String headset) {
        this.kind = 0;
        this.target = bilingSimultaneousActivity;
        this.first = text;
        this.second = sourceLanguage;
        this.third = targetLanguage;
        this.number = index;
        this.extra = headset;
    }

    public TranslationTaskRunnable(String text, TranslatorAPI.geminiTranslationCallback callback, String baseUrl, String sourceLanguage, String targetLanguage, int index) {
        this.kind = 2;
        this.first = text;
        this.target = callback;
        this.second = baseUrl;
        this.third = sourceLanguage;
        this.extra = targetLanguage;
        this.number = index;
    }

    @Override
    public final void run() {
        // Argument order differs per routine.
        switch (this.kind) {
            case 0:
                BilingSimultaneousActivity.runTranslation((BilingSimultaneousActivity) this.target, this.first, this.second, this.third, this.number, (String) this.extra);
                return;
            default:
                TranslatorAPI.runGeminiTranslation(this.first, (TranslatorAPI.geminiTranslationCallback) this.target, this.second, this.third, (String) this.extra, this.number);
                return;
        }
    }
}
