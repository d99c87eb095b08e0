/*
 * Sends touch events from two views to the activity: kind 0 goes to onHeadsetTouch and any other
 * kind goes to onRecordButtonTouch. The activity method's boolean is returned unchanged, and it
 * tells Android whether the touch was consumed.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.translate;

import android.view.MotionEvent;
import android.view.View;

public final class SimultaneousTranslateTouchListener implements View.OnTouchListener {
    public final int kind;
    public final SimultaneousTranslateActivity target;

    public SimultaneousTranslateTouchListener(SimultaneousTranslateActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return this.target.onHeadsetTouch(view, motionEvent);
            default:
                return this.target.onRecordButtonTouch(view, motionEvent);
        }
    }
}
