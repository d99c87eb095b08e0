/*
 * Routes each Android audio-focus change to a static handler chosen by the int type fixed at
 * construction. Type 1 casts the target to MusicActivity; every other value casts it to the record
 * service class. If the target does not match its type, the first focus change throws
 * ClassCastException.
 */
package com.dalvetro.nebulabuds.activity.Meditation.service;

import android.media.AudioManager;

import com.dalvetro.nebulabuds.activity.Music.MusicActivity;
import com.tencent.qcloud.tuikit.tuicallkit.internal.TUIAudioMessageRecordService;

public final class AudioFocusDispatcher implements AudioManager.OnAudioFocusChangeListener {
    public final int type;
    public final Object target;

    public AudioFocusDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        switch (this.type) {
            case 1:
                MusicActivity.handleAudioFocusChange((MusicActivity) this.target, focusChange);
                return;
            default:
                TUIAudioMessageRecordService.a((TUIAudioMessageRecordService) this.target, focusChange);
                return;
        }
    }
}
