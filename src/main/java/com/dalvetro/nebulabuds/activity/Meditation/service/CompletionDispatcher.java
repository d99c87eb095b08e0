/*
 * Routes each MediaPlayer completion event to one of three static handlers, chosen by the int type
 * given at construction. Type 1 goes to AudioPlayer, type 2 to BAudioPlayer, and any other value
 * to MediaPlayerHelper with a PlaybackCallback target. The target is cast on every event, so it
 * must belong to the class its type selects, or a ClassCastException follows.
 */
package com.dalvetro.nebulabuds.activity.Meditation.service;

import android.media.MediaPlayer;

import com.dalvetro.nebulabuds.tool.Audio.AudioPlayer;
import com.dalvetro.nebulabuds.tool.Audio.BAudioPlayer;
import com.dalvetro.nebulabuds.tool.Audio.MediaPlayerHelper;

public final class CompletionDispatcher implements MediaPlayer.OnCompletionListener {
    public final int type;
    public final Object target;

    public CompletionDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.type) {
            case 1:
                AudioPlayer.handleCompletion((AudioPlayer) this.target, mediaPlayer);
                return;
            case 2:
                BAudioPlayer.advanceQueue((BAudioPlayer) this.target, mediaPlayer);
                return;
            default:
                MediaPlayerHelper.notifyCompletion((MediaPlayerHelper.PlaybackCallback) this.target, mediaPlayer);
                return;
        }
    }
}
