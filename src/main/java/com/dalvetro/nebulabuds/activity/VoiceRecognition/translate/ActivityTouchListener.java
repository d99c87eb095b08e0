/*
 * Sends touch events to one of two activity handlers chosen by caseIndex: 0 goes to onPhoneTouch,
 * and any other value goes to onHeadsetTouch.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.translate;

import android.view.MotionEvent;
import android.view.View;

public final class ActivityTouchListener implements View.OnTouchListener {
    public final int caseIndex;

    public final SimultaneousTranslateActivity activity;

    public ActivityTouchListener(SimultaneousTranslateActivity activity,  int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    /**
     * The handler's return value tells Android whether the touch was consumed.
     */
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.caseIndex) {
            case 0:
                return activity.onPhoneTouch(view, motionEvent);
            default:
                return activity.onHeadsetTouch(view, motionEvent);
        }
    }
}
