/*
 * Routes AudioManager focus changes to one of five recording or translation activities, chosen by
 * the selector given at construction. The activity is held as a BaseActivity and cast to its
 * concrete class only when a change arrives.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.media.AudioManager;

import com.dalvetro.nebulabuds.activity.BaseActivity;

public final class ActivityAudioFocusListener implements AudioManager.OnAudioFocusChangeListener { public final int selector; public final BaseActivity activity; public ActivityAudioFocusListener(BaseActivity baseActivity, int i) { this.selector = i; this.activity = baseActivity; }
    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int i) {
        // The focus change code is passed through unchanged. Selectors 0 to 3 name specific
        // activities, and any other value is treated as SuperSimultaneousActivity, so the selector
        // must match the activity's real class.
        switch (this.selector) {
            case 0: GoogleSimultaneousActivity.onAudioFocusLossForRecord((GoogleSimultaneousActivity) this.activity, i); return;
            case 1: SimultaneousActivity.onAudioFocusChanged((SimultaneousActivity) this.activity, i); return;
            case 2: SimultaneousRecordActivity.onAudioFocusLossTransient((SimultaneousRecordActivity) this.activity, i); return;
            case 3: SimultaneousTranslateRecordActivity.onAudioFocusChange((SimultaneousTranslateRecordActivity) this.activity, i); return;
            default: SuperSimultaneousActivity.onAudioFocusChanged((SuperSimultaneousActivity) this.activity, i); return;
        }
    }
}
