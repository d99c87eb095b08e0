/*
 * Forwards a MediaPlayer completion event to one of two static handlers, chosen by the constructor
 * that built the listener; the fields only carry the arguments that handler needs.
 */
package com.dalvetro.nebulabuds.tool.Audio;

import android.media.MediaPlayer;

import com.dalvetro.nebulabuds.tool.constants.BilAudio;

import java.io.File;

public final class OnCompletionDispatcher implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final File file;

    public OnCompletionDispatcher(AudioPlayer target, File file, String extra) {
        this.kind = 0;
        this.target = target;
        this.file = file;
        this.extra = extra;
    }

    public OnCompletionDispatcher(BAudioPlayer audioPlayer, BilAudio bilAudio, File file) {
        this.kind = 1;
        this.target = audioPlayer;
        this.extra = bilAudio;
        this.file = file;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // The first constructor sets kind 0 and the second sets kind 1, which falls to default, so
        // each cast matches what that constructor stored.
        switch (this.kind) {
            case 0:
                AudioPlayer.onPlaybackCompleted((AudioPlayer) this.target, this.file, (String) this.extra, mediaPlayer);
                return;
            default:
                BAudioPlayer.onTrackCompleted((BAudioPlayer) this.target, (BilAudio) this.extra, this.file, mediaPlayer);
        }
    }
}
