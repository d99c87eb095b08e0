/*
 * Forwards a MediaPlayer prepared event to AudioPlayer for kind 0 and to MediaPlayerHelper for any
 * other kind.
 */
package com.dalvetro.nebulabuds.tool.Audio;

import android.media.MediaPlayer;

public final class OnPreparedDispatcher implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final Object target;

    /**
     * Kind 0 needs an AudioPlayer target and any other kind a PlaybackCallback; a mismatch throws
     * ClassCastException in onPrepared.
     */
    public OnPreparedDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0:
                AudioPlayer.onPlayerPrepared((AudioPlayer) this.target, mediaPlayer);
                return;
            default:
                MediaPlayerHelper.notifyPrepared((MediaPlayerHelper.PlaybackCallback) this.target, mediaPlayer);
                return;
        }
    }
}
