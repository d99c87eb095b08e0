/*
 * Wraps one of two AcrossAppActivity actions as a Runnable, picked by mode, so it can be posted to
 * a handler or the UI thread.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

public final class AcrossAppRunnable implements Runnable {
    public final int mode;
    public final AcrossAppActivity activity;

    public AcrossAppRunnable(AcrossAppActivity acrossAppActivity, int i) {
        this.mode = i;
        this.activity = acrossAppActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 invokes recording from the pending action. Every other value resets the
        // recognizing state through the listener class's static helper.
        switch (this.mode) {
            case 0:
                AcrossAppActivity.invokeRecordingFromPendingAction(this.activity);
                return;
            default:
                AcrossAppActivity$txRecognizeStateListener$1.resetRecognizingState(this.activity);
                return;
        }
    }
}
