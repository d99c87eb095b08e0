/*
 * Wraps a SimultaneousOptimizedActivity and an Intent so that a later run() can hand both to one
 * of two static methods on that activity class, chosen by the kind code fixed at construction.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.content.Intent;

public final class ActivityIntentRunnable implements Runnable {
    public final int kind;
    public final SimultaneousOptimizedActivity activity;
    public final Intent intent;

    public ActivityIntentRunnable(SimultaneousOptimizedActivity simultaneousOptimizedActivity, Intent intent, int kind) {
        this.kind = kind;
        this.activity = simultaneousOptimizedActivity;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 goes to startRecordPageAndFinish. Every other value, negatives included, falls to
        // openRecordPageThenMember.
        switch (this.kind) {
            case 0:
                SimultaneousOptimizedActivity.startRecordPageAndFinish(this.activity, this.intent);
                return;
            default:
                SimultaneousOptimizedActivity.openRecordPageThenMember(this.activity, this.intent);
                return;
        }
    }
}
