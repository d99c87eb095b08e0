package com.dalvetro.nebulabuds.tool.Utils.SoundManager;

import android.media.MediaPlayer;

import com.dalvetro.nebulabuds.tool.Audio.BAudioPlayer;

import java.io.File;

/**
 * Fields are untyped so one class can serve both VoicePlayer and BAudioPlayer; owner and callback
 * must match the types cast for the kind given.
 */
public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final int kind;
    public final Object owner;
    public final Object callback;

    public PlaybackErrorListener(int kind, Object owner, Object callback) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        // 0 speaker, 1 speed overload, 2 Bluetooth, 3 plain voice. Any other kind expects a
        // BAudioPlayer and a File, and a mismatched pair throws ClassCastException.
        switch (this.kind) {
            case 0:
                return VoicePlayer.onSpeakerPlaybackError((VoicePlayer) this.owner, (VoicePlayCallBack) this.callback, mp, what, extra);
            case 1:
                return VoicePlayer.onFloatVoicePlaybackError((VoicePlayer) this.owner, (VoicePlayCallBack) this.callback, mp, what, extra);
            case 2:
                return VoicePlayer.onBluetoothPlaybackError((VoicePlayer) this.owner, (VoicePlayCallBack) this.callback, mp, what, extra);
            case 3:
                return VoicePlayer.onVoicePlaybackError((VoicePlayer) this.owner, (VoicePlayCallBack) this.callback, mp, what, extra);
            default:
                return BAudioPlayer.onPlaybackError((BAudioPlayer) this.owner, (File) this.callback, mp, what, extra);
        }
    }
}
