/*
 * Forwards AudioManager focus changes to one of two chat activities, chosen by kind, passing the
 * focusChange code through unchanged.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import android.media.AudioManager;

import com.dalvetro.nebulabuds.activity.BaseActivity;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final int kind;
    public final BaseActivity activity;

    public AudioFocusListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int focusChange) {
        switch (this.kind) {
            case 0:
                AiChatActivity.invokeFocusChange((AiChatActivity) this.activity, focusChange);
                return;
            // Every kind except 0 falls through to here, so activity must then be an
            // opusAiChatActivity.
            default:
                opusAiChatActivity.invokeAudioFocusChange((opusAiChatActivity) this.activity, focusChange);
                return;
        }
    }
}
