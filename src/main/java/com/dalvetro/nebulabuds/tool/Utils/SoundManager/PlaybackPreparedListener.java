/*
 * Prepared listener that decides when a MediaPlayer starts once prepareAsync completes. Mode 1,
 * used by playVoiceWithCallBack, starts at once, while mode 0 (Bluetooth headset) and any other
 * mode (2, USB or speaker) post the start 1500 ms later through VoicePlayer.
 */
package com.dalvetro.nebulabuds.tool.Utils.SoundManager;

import android.media.MediaPlayer;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int mode;
    public final String source;

    public PlaybackPreparedListener(String source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        switch (this.mode) {
            case 0:
                VoicePlayer.scheduleBluetoothStart(mp, this.source);
                return;
            case 1:
                VoicePlayer.startPlayer(mp, this.source);
                return;
            default:
                VoicePlayer.scheduleUsbStart(mp, this.source);
                return;
        }
    }
}
