/*
 * Dispatches a click to the countdown popup it holds, choosing the dismiss, cancel or finish
 * handler by the action code passed in at construction.
 */
package com.dalvetro.nebulabuds.activity.popup;

import android.view.View;

public final class CountdownClickListener implements View.OnClickListener {
    public final int action;
    public final CountdownPopup popup;

    public CountdownClickListener(CountdownPopup countdownPopup, int action) {
        this.action = action;
        this.popup = countdownPopup;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CountdownPopup.dismissClick(this.popup, view);
                return;
            case 1:
                CountdownPopup.cancelClick(this.popup, view);
                return;
            // Code 2 and any other value that is not 0 or 1 run the finish handler.
            default:
                CountdownPopup.finishClick(this.popup, view);
                return;
        }
    }
}
