/*
 * Completion listener that VoicePlayer attaches to each new MediaPlayer, holding the VoicePlayer,
 * the caller's callback and a code for the play method. onCompletion forwards to the matching
 * static VoicePlayer bridge, and each bridge releases the shared player before calling
 * voicePlayFinish on a non-null callback.
 */
package com.dalvetro.nebulabuds.tool.Utils.SoundManager;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final VoicePlayer player;
    public final VoicePlayCallBack callback;

    public PlaybackCompletionListener(VoicePlayer player, VoicePlayCallBack callback, int kind) {
        this.kind = kind;
        this.player = player;
        this.callback = callback;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Code 0 is speed-controlled playback, 1 is Bluetooth and 2 is plain voice; any other
        // code, such as 3 from playWithUsbOrSpeaker, means speaker.
        switch (this.kind) {
            case 0:
                VoicePlayer.onFloatVoicePlaybackComplete(this.player, this.callback, mp);
                return;
            case 1:
                VoicePlayer.onBluetoothPlaybackComplete(this.player, this.callback, mp);
                return;
            case 2:
                VoicePlayer.onVoicePlaybackComplete(this.player, this.callback, mp);
                return;
            default:
                VoicePlayer.onSpeakerPlaybackComplete(this.player, this.callback, mp);
                return;
        }
    }
}
