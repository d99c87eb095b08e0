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

    public TranslationTaskRunnable(BilingSimultaneousActivity bilingSimultaneousActivity, String str, String str2, String str3, int i, String str4) {
        this.kind = 0;
        this.target = bilingSimultaneousActivity;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.number = i;
        this.extra = str4;
    }

    public TranslationTaskRunnable(String str, TranslatorAPI.geminiTranslationCallback geminitranslationcallback, String str2, String str3, String str4, int i) {
        this.kind = 2;
        this.first = str;
        this.target = geminitranslationcallback;
        this.second = str2;
        this.third = str3;
        this.extra = str4;
        this.number = i;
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
