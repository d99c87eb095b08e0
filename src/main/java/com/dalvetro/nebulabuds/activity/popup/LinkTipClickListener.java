/*
 * Click relay for the link tip window: each instance is bound to one window and one action code,
 * and on click passes the window and the clicked view to one of seven static dismiss handlers on
 * that window class. The code alone decides which dismiss path runs.
 */
package com.dalvetro.nebulabuds.activity.popup;

import android.view.View;

public final class LinkTipClickListener implements View.OnClickListener {
    public final int action;
    public final LinkTipWindow window;

    public LinkTipClickListener(LinkTipWindow linkTipWindow, int action) {
        this.action = action;
        this.window = linkTipWindow;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                LinkTipWindow.forwardBleDismissClick(this.window, view);
                return;
            case 1:
                LinkTipWindow.forwardDisconnectedDismissClick(this.window, view);
                return;
            case 2:
                LinkTipWindow.forwardInitDismissClick(this.window, view);
                return;
            case 3:
                LinkTipWindow.forwardYYKDismissClick(this.window, view);
                return;
            case 4:
                LinkTipWindow.forwardBleShowDismissClick(this.window, view);
                return;
            case 5:
                LinkTipWindow.forwardActivateDismissClick(this.window, view);
                return;
            // Code 6 and any value outside 0 to 5 end up in the Blue dismiss handler.
            default:
                LinkTipWindow.forwardBlueDismissClick(this.window, view);
                return;
        }
    }
}
