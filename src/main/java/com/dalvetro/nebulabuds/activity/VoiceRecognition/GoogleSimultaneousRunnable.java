/*
 * Deferred task bound to a GoogleSimultaneousActivity. When run, it calls one of four static
 * methods on that class: runDestroyTipCleanup, stopRecordingFor, showRecordHiddenTip or tickTimer.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class GoogleSimultaneousRunnable implements Runnable {
    public final int kind;
    public final GoogleSimultaneousActivity activity;

    public GoogleSimultaneousRunnable(GoogleSimultaneousActivity googleSimultaneousActivity, int kind) {
        this.kind = kind;
        this.activity = googleSimultaneousActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0–2 select the first three calls. Kind 3 and every value outside 0–2 reach
        // tickTimer.
        switch (this.kind) {
            case 0:
                GoogleSimultaneousActivity.runDestroyTipCleanup(this.activity);
                return;
            case 1:
                GoogleSimultaneousActivity.stopRecordingFor(this.activity);
                return;
            case 2:
                GoogleSimultaneousActivity.showRecordHiddenTip(this.activity);
                return;
            default:
                GoogleSimultaneousActivity.tickTimer(this.activity);
                return;
        }
    }
}
