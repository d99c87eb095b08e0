/*
 * Turns a button click into a call to one of AcrossAppActivity's static click handlers. The mode
 * given at construction picks the handler, so a single listener class serves several buttons, each
 * with its own instance.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

import android.view.View;

public final class AcrossAppClickListener implements View.OnClickListener {
    public final int mode;
    public final AcrossAppActivity activity;

    public AcrossAppClickListener(AcrossAppActivity acrossAppActivity, int mode) {
        this.mode = mode;
        this.activity = acrossAppActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Modes 0 to 4 go to the start, back, TTS toggle, language swap and left-language
        // handlers. Any other value, not just 5, falls to the translate-language handler, so an
        // out-of-range mode does not fail.
        switch (this.mode) {
            case 0:
                AcrossAppActivity.onStartButtonClick(this.activity, view);
                return;
            case 1:
                AcrossAppActivity.onBackButtonClick(this.activity, view);
                return;
            case 2:
                AcrossAppActivity.onTtsToggleClick(this.activity, view);
                return;
            case 3:
                AcrossAppActivity.onSwapLanguagesClick(this.activity, view);
                return;
            case 4:
                AcrossAppActivity.onLeftLanguageClick(this.activity, view);
                return;
            default:
                AcrossAppActivity.onTranslateLanguageClick(this.activity, view);
                return;
        }
    }
}
