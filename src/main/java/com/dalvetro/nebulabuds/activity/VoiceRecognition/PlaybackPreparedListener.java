/*
 * Lets one MediaPlayer.OnPreparedListener class serve two activities. Mode 0 casts the stored
 * BaseActivity to SimultaneousRecordActivity and any other mode casts it to
 * SimultaneousTranslateRecordActivity, and the prepared player is then handed to that activity's
 * onPlayerPrepared.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.media.MediaPlayer;

import com.dalvetro.nebulabuds.activity.BaseActivity;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int mode;

    public final BaseActivity activity;

    public PlaybackPreparedListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // A mismatch between mode and activity type only shows up here, as a ClassCastException
        // when preparation finishes.
        switch (mode) {
            case 0:
                SimultaneousRecordActivity.onPlayerPrepared((SimultaneousRecordActivity) activity, mediaPlayer);
                break;
            default:
                SimultaneousTranslateRecordActivity.onPlayerPrepared((SimultaneousTranslateRecordActivity) activity, mediaPlayer);
                break;
        }
    }
}
