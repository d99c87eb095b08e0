/*
 * Runs one of four static AudioActivity routines, chosen by an index fixed at construction:
 * refresh the speech token, show the hidden-recording tip window, advance the timer, or stop
 * recording. One class can therefore stand in for several different posted tasks.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.audio;

public final class AudioActivityRunnable implements Runnable {
    public final AudioActivity activity;
    public final int index;

    public AudioActivityRunnable(AudioActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0: {
                AudioActivity.refreshSpeechToken(this.activity);
                break;
            }
            case 1: {
                AudioActivity.showRecordHiddenTipWindow(this.activity);
                break;
            }
            case 2: {
                AudioActivity.tickTimer(this.activity);
                break;
            }
            // Every index other than 0, 1 and 2 stops recording, so an unexpected index does not
            // fail; it ends the recording.
            default: {
                AudioActivity.stopRecordingBridge(this.activity);
            }
        }
    }
}
