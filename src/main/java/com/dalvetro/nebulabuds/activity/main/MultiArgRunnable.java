/*
 * Deferred task with a target and two extra arguments, routed by action code to a static helper.
 * The constructor takes the action as its second argument.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.view.View;
import android.widget.PopupWindow;

public final class MultiArgRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object text;
    public final Object value;

    public MultiArgRunnable(Object target, int action, Object text, Object value) {
        this.action = action;
        this.target = target;
        this.text = text;
        this.value = value;
    }

    @Override
    public final void run() {
        // Cases 0 to 2 expect two strings, with a BudsDataCallback, MainActivity$32 or
        // MainActivity$41 target respectively. Any other code treats target as a PopupWindow, text
        // as a View and value as the CameraXActivity.
        switch (this.action) {
            case 0:
                BudsDataCallback.invokeDataLoaded((BudsDataCallback) this.target, (String) this.text, (String) this.value);
                return;
            case 1:
                MainActivity$32.invokeUpdateImage((MainActivity$32) this.target, (String) this.text, (String) this.value);
                return;
            case 2:
                MainActivity$41.invokeShowConnectedUi((MainActivity$41) this.target, (String) this.text, (String) this.value);
                return;
            default:
                CameraXActivity.showPopup((PopupWindow) this.target, (View) this.text, (CameraXActivity) this.value);
                return;
        }
    }
}
