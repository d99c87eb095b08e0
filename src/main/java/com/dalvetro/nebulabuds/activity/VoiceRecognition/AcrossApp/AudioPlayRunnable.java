/*
 * Carries an audio-playing callback's index and status text onto the UI thread. Both playback
 * listeners build it in onAudioPlaying and pass it to runOnUiThread, and run then hands the values
 * back to that listener's static updateAnimationOnUi.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

import com.dalvetro.nebulabuds.tool.Audio.BilAudioPlayer;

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
        // Mode 0 requires a PlaybackAnimationListener and any other mode a
        // SecondPlaybackAnimationListener. A mismatch throws ClassCastException.
        switch (this.mode) {
            case 0:
                // The listener passes itself in, so the static entry point can reach its private
                // applyAnimationState.
                PlaybackAnimationListener.updateAnimationOnUi((PlaybackAnimationListener) this.listener, this.index, this.text);
                return;
            default:
                SecondPlaybackAnimationListener.updateAnimationOnUi((SecondPlaybackAnimationListener) this.listener, this.index, this.text);
                return;
        }
    }
}
