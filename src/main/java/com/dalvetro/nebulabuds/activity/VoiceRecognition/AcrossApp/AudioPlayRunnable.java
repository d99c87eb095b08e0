package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

import com.dalvetro.nebulabuds.tool.Audio.BilAudioPlayer;

/**
 * Runs a playback status change on the UI thread for one of two listener classes.
 */
public final class AudioPlayRunnable implements Runnable {
    public final int mode;
    public final BilAudioPlayer.OnAudioPlayListener listener;
    public final int index;
    public final String text;

    public AudioPlayRunnable(BilAudioPlayer.OnAudioPlayListener onAudioPlayListener, int index, String text, int mode) {
        this.mode = mode;
        this.listener = onAudioPlayListener;
        this.index = index;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 requires the AcrossBilingSimultaneousActivity$6 listener and any other mode the
        // $7 one. A mismatch throws ClassCastException.
        switch (this.mode) {
            case 0:
                AcrossBilingSimultaneousActivity$6.updateAnimationOnUi((AcrossBilingSimultaneousActivity$6) this.listener, this.index, this.text);
                return;
            default:
                AcrossBilingSimultaneousActivity$7.updateAnimationOnUi((AcrossBilingSimultaneousActivity$7) this.listener, this.index, this.text);
                return;
        }
    }
}
