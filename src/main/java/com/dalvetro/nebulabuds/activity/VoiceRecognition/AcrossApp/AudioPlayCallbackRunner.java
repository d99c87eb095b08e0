/*
 * Carries a playback-status update for one message to an animation listener so it can be delivered
 * later as a Runnable. Action 0 casts the listener to PlaybackAnimationListener, and any other
 * value casts it to SecondPlaybackAnimationListener, so the listener passed in must match the
 * action.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

import com.dalvetro.nebulabuds.tool.Audio.BilAudioPlayer;

public final class AudioPlayCallbackRunner implements Runnable {
    public final int action;
    public final BilAudioPlayer.OnAudioPlayListener listener;
    public final int messageIndex;
    public final String status;

    public AudioPlayCallbackRunner(BilAudioPlayer.OnAudioPlayListener onAudioPlayListener, int messageIndex, String status, int action) {
        this.action = action;
        this.listener = onAudioPlayListener;
        this.messageIndex = messageIndex;
        this.status = status;
    }

    @Override
    public final void run() {
        if (this.action != 0) {
            SecondPlaybackAnimationListener.invokeAnimationUpdate((SecondPlaybackAnimationListener) this.listener, this.messageIndex, this.status);
        } else {
            PlaybackAnimationListener.invokeAnimationUpdate((PlaybackAnimationListener) this.listener, this.messageIndex, this.status);
        }
    }
}
