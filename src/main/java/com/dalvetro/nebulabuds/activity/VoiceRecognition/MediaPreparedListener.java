/*
 * Forwards MediaPlayer's prepared callback, with the player that finished preparing, to the
 * onPlayerPrepared handler of one of two recording activities, chosen by kind.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.media.MediaPlayer;

import com.dalvetro.nebulabuds.activity.BaseActivity;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    // Selects which activity handles the callback
    public final int kind;
    public final BaseActivity activity;

    /**
     * With kind 0 the activity must be a SimultaneousRecordActivity. Any other kind needs a
     * SimultaneousTranslateRecordActivity, else onPrepared throws ClassCastException.
     */
    public MediaPreparedListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0:
                SimultaneousRecordActivity.onPlayerPrepared((SimultaneousRecordActivity) this.activity, mediaPlayer);
                return;
            default:
                SimultaneousTranslateRecordActivity.onPlayerPrepared((SimultaneousTranslateRecordActivity) this.activity, mediaPlayer);
                return;
        }
    }
}
