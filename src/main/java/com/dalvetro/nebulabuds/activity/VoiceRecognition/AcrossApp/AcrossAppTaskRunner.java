/*
 * Defers one of three AcrossAppActivity steps until the Runnable is run, chosen by the action
 * code: 0 starts translation if ready, 1 checks and starts recording, and any other value starts
 * recognition through the nested listener's forwarder.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

public final class AcrossAppTaskRunner implements Runnable {
    public final int action;
    public final AcrossAppActivity activity;

    public AcrossAppTaskRunner(AcrossAppActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.action;
        if (i == 0) {
            AcrossAppActivity.forwardStartTranslationIfReady(this.activity);
        } else if (i == 1) {
            AcrossAppActivity.forwardCheckAndStartRecording(this.activity);
        } else {
            AcrossAppActivity$txRecognizeStateListener$1.forwardStartRecognition(this.activity);
        }
    }
}
