/*
 * Audio focus listener bound to one activity instance. It forwards each focus-change code, with
 * that activity, to the matching static handler on the activity's class. The kind code picks the
 * class and the held BaseActivity is cast to it, so the two must be chosen together at
 * construction.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.media.AudioManager;

import com.dalvetro.nebulabuds.activity.BaseActivity;

public final class BaseAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final int kind;
    public final BaseActivity activity;

    public BaseAudioFocusListener(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int focusChange) {
        // Kinds 0–3 map to the GoogleSimultaneous, Simultaneous, SimultaneousRecord and
        // SimultaneousTranslateRecord activities in that order. Any other kind casts to
        // SuperSimultaneousActivity, and a mismatched activity throws ClassCastException.
        switch (this.kind) {
            case 0:
                GoogleSimultaneousActivity.onAudioFocusLoss((GoogleSimultaneousActivity) this.activity, focusChange);
                return;
            case 1:
                SimultaneousActivity.onAudioFocusLost((SimultaneousActivity) this.activity, focusChange);
                return;
            case 2:
                SimultaneousRecordActivity.onAudioFocusLoss((SimultaneousRecordActivity) this.activity, focusChange);
                return;
            case 3:
                SimultaneousTranslateRecordActivity.handleAudioFocusChange((SimultaneousTranslateRecordActivity) this.activity, focusChange);
                return;
            default:
                SuperSimultaneousActivity.onAudioFocusChanged((SuperSimultaneousActivity) this.activity, focusChange);
                return;
        }
    }
}
