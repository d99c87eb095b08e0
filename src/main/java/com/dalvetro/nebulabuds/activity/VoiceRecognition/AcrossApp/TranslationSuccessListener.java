/*
 * Receives the result of a successful Play services task and hands it, with the stored arguments,
 * to one of two handlers chosen by the action code. Action 0 treats the result as the identified
 * language string for AcrossBilingSimultaneousActivity, and any other action treats it as a Set
 * for MlKitTranslatorUtil's downloaded-models handler.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

import com.google.android.gms.tasks.OnSuccessListener;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.utlis.MlKitTranslatorUtil;

import java.util.Set;
import java.util.concurrent.CountDownLatch;

public final class TranslationSuccessListener implements OnSuccessListener {
    public final int action;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final String arg5;
    public final Object target;

    public TranslationSuccessListener(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, String str) {
        this.action = i;
        this.target = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.arg3 = obj4;
        this.arg4 = obj5;
        this.arg5 = str;
    }

    @Override
    public final void onSuccess(Object obj) {
        if (this.action != 0) {
            MlKitTranslatorUtil.handleDownloadedModels((y7.b) this.target,
                    (y7.b) this.arg1,
                    (MlKitTranslatorUtil.ModelDownloadCallback) this.arg2,
                    this.arg5,
                    (u7.e) this.arg3,
                    (String) this.arg4,
                    (Set) obj);
        } else {
            AcrossBilingSimultaneousActivity.onLanguageIdentified((AcrossBilingSimultaneousActivity) this.target, this.arg1, (StringBuilder) this.arg2, this.arg5, (StringBuilder) this.arg3, (CountDownLatch) this.arg4, (String) obj);
        }
    }
}
