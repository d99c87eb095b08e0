/*
 * Routes clicks within a SimultaneousRecordActivity to one of five static handlers on that class,
 * passing the captured activity and the clicked view.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.view.View;

public final class SimultaneousRecordClickListener implements View.OnClickListener {
    public final int kind;
    public final SimultaneousRecordActivity activity;

    public SimultaneousRecordClickListener(SimultaneousRecordActivity simultaneousRecordActivity, int kind) {
        this.kind = kind;
        this.activity = simultaneousRecordActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0–3 map in order to the play button and the three tabs. Kind 4 and every other
        // value fall to onSpeakerCloseClick, so an out-of-range kind triggers that handler rather
        // than failing.
        switch (this.kind) {
            case 0:
                SimultaneousRecordActivity.onPlayButtonClick(this.activity, view);
                return;
            case 1:
                SimultaneousRecordActivity.onTabOneClick(this.activity, view);
                return;
            case 2:
                SimultaneousRecordActivity.onTabTwoClick(this.activity, view);
                return;
            case 3:
                SimultaneousRecordActivity.onTabThreeClick(this.activity, view);
                return;
            default:
                SimultaneousRecordActivity.onSpeakerCloseClick(this.activity, view);
                return;
        }
    }
}
