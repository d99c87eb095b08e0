/*
 * Runnable that VoicePlayer posts with a 1500 ms delay to start an already prepared MediaPlayer.
 * Kind 0 goes to the Bluetooth start and any other value to the speaker start, and both start only
 * a non-null player.
 */
package com.dalvetro.nebulabuds.tool.Utils.SoundManager;

import android.media.MediaPlayer;

public final class DelayedStartTask implements Runnable {
    public final int kind;
    public final MediaPlayer player;
    public final String url;

    public DelayedStartTask(MediaPlayer player, String url, int kind) {
        this.kind = kind;
        this.player = player;
        this.url = url;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VoicePlayer.startBluetoothPlayerIfPresent(this.player, this.url);
                return;
            default:
                VoicePlayer.startSpeakerPlayerIfPresent(this.player, this.url);
                return;
        }
    }
}
