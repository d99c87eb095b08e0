/*
 * Touch listener that routes each event by action code to one of two static handlers and returns
 * the handler's result as the consumed flag.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int action;
    public final Object target;

    public TouchDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Code 0 casts target to ScaleGestureDetector for the camera preview. Any other code casts
        // it to View for LanguagePickerActivity.isOutsideTouch. A true result tells Android the
        // event was consumed.
        switch (this.action) {
            case 0:
                return CameraXActivity.onPreviewTouch((ScaleGestureDetector) this.target, view, motionEvent);
            default:
                return LanguagePickerActivity.isOutsideTouch((View) this.target, view, motionEvent);
        }
    }
}
