/*
 * Holds a target and up to five arguments so a multi-argument call can run later as a Runnable,
 * with the action code picking one of three static handlers. Codes 0 and 1 run language
 * identification for the two bilingual activities, passing two StringBuilders and a
 * CountDownLatch, while any other code makes a call-engine request on the target. The general
 * constructor takes the string last but stores it as arg2, which each branch passes in its own
 * position.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

import com.google.mlkit.nl.languageid.LanguageIdentifier;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.BilingSimultaneousActivity;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class MultiArgTaskRunner implements Runnable {
    public final int action;
    public final Object arg1;
    public final String arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object target;

    public MultiArgTaskRunner(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, String str) {
        this.action = i;
        this.target = obj;
        this.arg1 = obj2;
        this.arg2 = str;
        this.arg3 = obj3;
        this.arg4 = obj4;
        this.arg5 = obj5;
    }

    /**
     * Fixes action 0; the string becomes arg2 and the untyped object arg1, and runIdentifyLanguage
     * receives the string before the object, whereas action 1 passes the identifier before the
     * string.
     */
    public MultiArgTaskRunner(AcrossBilingSimultaneousActivity acrossBilingSimultaneousActivity, String str, Object obj, StringBuilder sb, StringBuilder sb2, CountDownLatch countDownLatch) {
        this.action = 0;
        this.target = acrossBilingSimultaneousActivity;
        this.arg1 = obj;
        this.arg2 = str;
        this.arg3 = sb;
        this.arg4 = sb2;
        this.arg5 = countDownLatch;
    }

    @Override
    public final void run() {
        if (this.action == 0) {
            AcrossBilingSimultaneousActivity.runIdentifyLanguage((AcrossBilingSimultaneousActivity) this.target, this.arg2, this.arg1, (StringBuilder) this.arg3, (StringBuilder) this.arg4, (CountDownLatch) this.arg5);
        } else if (this.action == 1) {
            BilingSimultaneousActivity.runIdentifyLanguage((BilingSimultaneousActivity) this.target, (LanguageIdentifier) this.arg1, this.arg2, (StringBuilder) this.arg3, (StringBuilder) this.arg4, (CountDownLatch) this.arg5);
        } else {
            com.tencent.qcloud.tuikit.tuicallengine.a_2.c((com.tencent.qcloud.tuikit.tuicallengine.a_2) this.target, (TUICommonDefine.Callback) this.arg1, this.arg2, (List) this.arg3, (TUICallDefine.MediaType) this.arg4, (TUICallDefine.CallParams) this.arg5);
        }
    }
}
