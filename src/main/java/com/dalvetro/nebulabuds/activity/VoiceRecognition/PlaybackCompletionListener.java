/*
 * Lets one MediaPlayer.OnCompletionListener class serve two activities. The stored BaseActivity is
 * cast to SimultaneousRecordActivity for mode 0 or to SimultaneousTranslateRecordActivity for any
 * other mode, and the finished player is passed on.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.media.MediaPlayer;

import com.dalvetro.nebulabuds.activity.BaseActivity;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;

    public final BaseActivity activity;

    public PlaybackCompletionListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // An instance registered with a mode that does not match its activity's type throws
        // ClassCastException when playback completes.
        switch (mode) {
            case 0:
                SimultaneousRecordActivity.onPlayerCompleted((SimultaneousRecordActivity) activity, mediaPlayer);
                break;
            default:
                SimultaneousTranslateRecordActivity.onPlayerCompleted((SimultaneousTranslateRecordActivity) activity, mediaPlayer);
                break;
        }
    }
}
