/*
 * Delays a call on a PlaybackStateListener that has a fixed index. run() passes the index to
 * onPlaybackStarted when mode is 0 and to onPlaybackStopped for every other mode.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

public final class GoogleSimultaneousCallbackRunnable implements Runnable {
    public final int mode;

    public final PlaybackStateListener activity;

    public final int index;

    public GoogleSimultaneousCallbackRunnable(PlaybackStateListener playbackStateListener, int i, int mode) {
        this.mode = mode;
        this.activity = playbackStateListener;
        this.index = i;
    }

    @Override
    public final void run() {
        // The index is passed through as it is; this class does no range check.
        switch (mode) {
            case 0:
                PlaybackStateListener.onPlaybackStarted(activity, index);
                break;
            default:
                PlaybackStateListener.onPlaybackStopped(activity, index);
                break;
        }
    }
}
