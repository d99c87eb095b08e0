package com.dalvetro.nebulabuds.activity.VoiceRecognition.audio;

/**
 * Runs one of the AudioActivity actions, chosen by index: 0 refreshes the speech token, 1 shows
 * the hidden-recording tip and 2 ticks the timer.
 */
public final class AudioActivityRunnable implements Runnable {
    public final AudioActivity activity;
    public final int index;

    public AudioActivityRunnable(AudioActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int index = this.index;
        AudioActivity audioActivity = this.activity;
        switch (index) {
            case 0: {
                AudioActivity.refreshSpeechToken(audioActivity);
                break;
            }
            case 1: {
                AudioActivity.showRecordHiddenTipWindow(audioActivity);
                break;
            }
            case 2: {
                AudioActivity.tickTimer(audioActivity);
                break;
            }
            // Every other index, not only 3, stops recording.
            default: {
                AudioActivity.stopRecordingBridge(audioActivity);
            }
        }
    }
}
