/*
 * Audio focus listener that keeps no activity reference and forwards the focus-change code to one
 * of ten static handlers on five activity classes, chosen by kind. Each class takes two
 * consecutive kinds: 0–1 GoogleSimultaneousActivity, 2–3 SimultaneousActivity, 4–5
 * SimultaneousRecordActivity, 6–7 SimultaneousTranslateRecordActivity, and 8
 * SuperSimultaneousActivity.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.media.AudioManager;

public final class AudioFocusDispatcher implements AudioManager.OnAudioFocusChangeListener {
    public final int kind;

    public AudioFocusDispatcher(int kind) {
        this.kind = kind;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int focusChange) {
        // No case exists for 9 or for negative values, so any such kind lands in the default
        // branch, SuperSimultaneousActivity.ignoreFocusChange. A new handler needs its own case
        // placed before default.
        switch (this.kind) {
            case 0:
                GoogleSimultaneousActivity.ignoreAudioFocusChange(focusChange);
                return;
            case 1:
                GoogleSimultaneousActivity.ignoreFocusChange(focusChange);
                return;
            case 2:
                SimultaneousActivity.ignoreAudioFocusChange(focusChange);
                return;
            case 3:
                SimultaneousActivity.ignoreAudioFocusGain(focusChange);
                return;
            case 4:
                SimultaneousRecordActivity.onIgnoredFocusChange(focusChange);
                return;
            case 5:
                SimultaneousRecordActivity.onIgnoredFocusEvent(focusChange);
                return;
            case 6:
                SimultaneousTranslateRecordActivity.noOpIntHandler(focusChange);
                return;
            case 7:
                SimultaneousTranslateRecordActivity.noOpIntListener(focusChange);
                return;
            case 8:
                SuperSimultaneousActivity.ignoreAudioFocusChange(focusChange);
                return;
            default:
                SuperSimultaneousActivity.ignoreFocusChange(focusChange);
                return;
        }
    }
}
