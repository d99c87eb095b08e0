/*
 * Lets one View.OnClickListener class drive four buttons of a SimultaneousTranslateRecordActivity.
 * Each listener is built with its mode, and a click passes the activity and the clicked view to
 * the matching static handler.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.view.View;

public final class TranslateClickListener implements View.OnClickListener {
    public final int mode;

    public final SimultaneousTranslateRecordActivity activity;

    public TranslateClickListener(SimultaneousTranslateRecordActivity simultaneousTranslateRecordActivity, int mode) {
        this.mode = mode;
        this.activity = simultaneousTranslateRecordActivity;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 goes to onBackClick, mode 1 to onPlayClick and mode 2 to onLanguageClick. Any
        // other value, such as 3, goes to onRecordClick.
        switch (mode) {
            case 0:
                SimultaneousTranslateRecordActivity.onBackClick(activity, view);
                break;
            case 1:
                SimultaneousTranslateRecordActivity.onPlayClick(activity, view);
                break;
            case 2:
                SimultaneousTranslateRecordActivity.onLanguageClick(activity, view);
                break;
            default:
                SimultaneousTranslateRecordActivity.onRecordClick(activity, view);
                break;
        }
    }
}
