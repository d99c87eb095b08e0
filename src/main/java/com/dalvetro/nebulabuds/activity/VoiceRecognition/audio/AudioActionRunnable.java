/*
 * Lets one of three static AudioActivity methods be posted or scheduled as a Runnable. The int
 * given to the constructor is fixed for the object's life and picks which method runs each time.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.audio;

// Runs one of several AudioActivity actions, selected by the action id
public final class AudioActionRunnable implements Runnable {
    public final int action;
    public final AudioActivity activity;

    public AudioActionRunnable(AudioActivity audioActivity, int i) {
        this.action = i;
        this.activity = audioActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                AudioActivity.showRecordHint(this.activity);
                return;
            case 1:
                AudioActivity.tickTimer(this.activity);
                return;
            // Any id other than 0 or 1, including negatives, goes to stopping the recording.
            default:
                AudioActivity.stopRecordingNow(this.activity);
                return;
        }
    }
}
