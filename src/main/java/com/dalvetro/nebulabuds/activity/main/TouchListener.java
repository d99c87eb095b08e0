/*
 * Dispatches touches by kind to a CameraXActivity zoom handler or a LanguagePickerActivity picker
 * handler, and returns that handler's boolean as the consumed flag.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    /**
     * A ScaleGestureDetector for kind 0 and a View for any other kind.
     */
    public final Object target;

    public TouchListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return CameraXActivity.onZoomTouch((ScaleGestureDetector) obj, v, event);
            default:
                return LanguagePickerActivity.onPickerTouch((View) obj, v, event);
        }
    }
}
