/*
 * Routes clicks on SimultaneousTranslateRecordActivity views to its static handlers. Kinds 0, 1
 * and 2 select the third, first and second tab handlers, and any other value selects the play
 * button handler.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.view.View;

public final class TranslateRecordClickListener implements View.OnClickListener {
    // Selects which click handler is called
    public final int kind;
    public final SimultaneousTranslateRecordActivity activity;

    public TranslateRecordClickListener(SimultaneousTranslateRecordActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The tab order does not follow kind: 0 is tab three. A new tab kind must be checked
        // against this switch rather than assumed from its number.
        switch (this.kind) {
            case 0:
                SimultaneousTranslateRecordActivity.onTabThreeClick(this.activity, view);
                return;
            case 1:
                SimultaneousTranslateRecordActivity.onTabOneClick(this.activity, view);
                return;
            case 2:
                SimultaneousTranslateRecordActivity.onTabTwoClick(this.activity, view);
                return;
            default:
                SimultaneousTranslateRecordActivity.onPlayButtonClick(this.activity, view);
                return;
        }
    }
}
