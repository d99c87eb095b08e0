/*
 * Error listener that VoicePlayer attaches next to PlaybackCompletionListener; onError casts owner
 * and callback back to VoicePlayer and VoicePlayCallBack, so other types throw ClassCastException.
 * Its kind codes differ from the completion listener's: playWithUsbOrSpeaker pairs error kind 0
 * with completion kind 3, and playWithBluetoothHeadset pairs error 2 with completion 1.
 */
package com.dalvetro.nebulabuds.tool.Utils.SoundManager;

import android.media.MediaPlayer;

/**
 * Serves VoicePlayer's players; owner is the VoicePlayer and callback its VoicePlayCallBack.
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
        // 0 speaker, 1 speed overload, 2 Bluetooth, 3 plain voice.
        switch (this.kind) {
            case 0:
                // Each bridge returns true after releasing and reporting, so MediaPlayer treats
                // the error as handled and does not call OnCompletionListener.
                return VoicePlayer.onSpeakerPlaybackError((VoicePlayer) this.owner, (VoicePlayCallBack) this.callback, mp, what, extra);
            case 1:
                return VoicePlayer.onFloatVoicePlaybackError((VoicePlayer) this.owner, (VoicePlayCallBack) this.callback, mp, what, extra);
            case 2:
                return VoicePlayer.onBluetoothPlaybackError((VoicePlayer) this.owner, (VoicePlayCallBack) this.callback, mp, what, extra);
            default:
                return VoicePlayer.onVoicePlaybackError((VoicePlayer) this.owner, (VoicePlayCallBack) this.callback, mp, what, extra);
        }
    }
}
