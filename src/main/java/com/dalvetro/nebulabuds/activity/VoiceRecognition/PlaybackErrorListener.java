/*
 * Lets one MediaPlayer.OnErrorListener class serve two activities. The mode decides which activity
 * type the stored BaseActivity is cast to, and the player, what and extra are forwarded unchanged.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.media.MediaPlayer;

import com.dalvetro.nebulabuds.activity.BaseActivity;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final int mode;

    public final BaseActivity activity;

    public PlaybackErrorListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // The activity method's boolean is returned as it is. Under MediaPlayer's contract, true
        // means the error was handled, while false makes the player also call its completion
        // listener.
        switch (mode) {
            case 0:
                return SimultaneousRecordActivity.onPlayerError((SimultaneousRecordActivity) activity, mediaPlayer, what, extra);
            default:
                return SimultaneousTranslateRecordActivity.onPlayerError((SimultaneousTranslateRecordActivity) activity, mediaPlayer, what, extra);
        }
    }
}
