/*
 * Forwards a click to one of three static handlers on the tip window it wraps, picked by the
 * action code given at construction; the window and the clicked view are passed through unchanged.
 */
package com.dalvetro.nebulabuds.activity.popup;

import android.view.View;

public final class BleShowTipClickListener implements View.OnClickListener {
    public final int action;
    public final BleShowTipWindow window;

    public BleShowTipClickListener(BleShowTipWindow bleShowTipWindow, int action) {
        this.action = action;
        this.window = bleShowTipWindow;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BleShowTipWindow.callCloseVolumeTip(this.window, view);
                return;
            case 1:
                BleShowTipWindow.callCloseBrandTip(this.window, view);
                return;
            // Code 2 and any value outside 0 and 1 reach the OK handler.
            default:
                BleShowTipWindow.callOkBrandTip(this.window, view);
                return;
        }
    }
}
