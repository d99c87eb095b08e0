/*
 * Handles a successful Google Play services Task in one of two ways, chosen by mode. The
 * constructor stores up to six context values and a string. onSuccess casts them for the chosen
 * branch and forwards them together with the task's result.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

import com.google.android.gms.tasks.OnSuccessListener;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.utlis.MlKitTranslatorUtil;

import java.util.Set;
import java.util.concurrent.CountDownLatch;

public final class TaskSuccessListener implements OnSuccessListener {
    public final int mode;
    public final Object context;
    public final Object firstArg;
    public final Object secondArg;
    public final String text;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * The text parameter comes last but is stored separately from the four object slots. Each
     * branch passes it to its target as a plain String.
     */
    public TaskSuccessListener(int mode, Object context, Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, String text) {
        this.mode = mode;
        this.context = context;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.text = text;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // Mode 0 is the only value that reaches the first branch. Every other mode is treated as
        // the model-download case.
        switch (this.mode) {
            case 0:
                // The task's result must be a String here. It is passed last, after the source
                // text and the CountDownLatch, so appendLanguageText receives everything it needs
                // in a single call.
                String result = (String) obj;
                AcrossBilingSimultaneousActivity acrossBilingSimultaneousActivity = (AcrossBilingSimultaneousActivity) this.context;
                String sourceText = this.text;
                AcrossBilingSimultaneousActivity.appendLanguageText(acrossBilingSimultaneousActivity, this.firstArg, (StringBuilder) this.secondArg, sourceText, (StringBuilder) this.thirdArg, (CountDownLatch) this.fourthArg, result);
                return;
            default:
                // Here the result must be a Set, and the context and firstArg slots must hold the
                // two s7.b values. Both are handed to downloadMissingModels along with the
                // callback, the text and the remaining arguments.
                Set set = (Set) obj;
                s7.b firstModel = (s7.b) this.context;
                s7.b secondModel = (s7.b) this.firstArg;
                MlKitTranslatorUtil.downloadMissingModels(firstModel, secondModel, (MlKitTranslatorUtil.ModelDownloadCallback) this.secondArg, this.text, (o7.e) this.thirdArg, (String) this.fourthArg, set);
                return;
        }
    }
}
