/*
 * Success listener that pairs a Task result with values captured beforehand and forwards them to
 * one of two static methods, with kind fixed by the constructor used. Kind 0 hands a String result
 * to BilingSimultaneousActivity.appendLanguageText, along with two builders and a latch. Kind 1
 * hands a Set result to MlKitTranslatorUtil.checkModelsAndTranslate, along with the text,
 * callback, Translator and another string.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.nl.translate.Translator;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.utlis.MlKitTranslatorUtil;

import java.util.Set;
import java.util.concurrent.CountDownLatch;

public final class TranslationSuccessListener implements OnSuccessListener {
    public final int kind;
    public final Object owner;
    public final Object output;
    public final String text;
    public final Object helper;
    public final Object completion;

    /**
     * The parameter names differ from the fields: sourceText is stored in owner and targetText in
     * completion. onSuccess reads them back from those fields in the same order.
     */
    public TranslationSuccessListener(String text, String sourceText, MlKitTranslatorUtil.TranslationCallbackV2 translationCallbackV2, Translator translator, String targetText) {
        this.kind = 1;
        this.text = text;
        this.owner = sourceText;
        this.output = translationCallbackV2;
        this.helper = translator;
        this.completion = targetText;
    }

    public TranslationSuccessListener(BilingSimultaneousActivity bilingSimultaneousActivity, StringBuilder firstBuilder, String text, StringBuilder secondBuilder, CountDownLatch countDownLatch) {
        this.kind = 0;
        this.owner = bilingSimultaneousActivity;
        this.output = firstBuilder;
        this.text = text;
        this.helper = secondBuilder;
        this.completion = countDownLatch;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                // The result is cast to String here and to Set in the other branch, so each
                // instance must listen to a task whose result has the matching type.
                BilingSimultaneousActivity.appendLanguageText((BilingSimultaneousActivity) this.owner, (StringBuilder) this.output, this.text, (StringBuilder) this.helper, (CountDownLatch) this.completion, (String) result);
                return;
            default:
                MlKitTranslatorUtil.checkModelsAndTranslate(this.text, (String) this.owner, (MlKitTranslatorUtil.TranslationCallbackV2) this.output, (Translator) this.helper, (String) this.completion, (Set) result);
                return;
        }
    }
}
