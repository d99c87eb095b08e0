/*
 * Click listener that sends each click to one of three static IncomingFloatView handlers, chosen
 * by a type code given at construction. Each handler gets both the owning view and the view that
 * was clicked.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view.component.incomingview;

import android.view.View;

public final class IncomingViewClickListener implements View.OnClickListener {

    public final int type;
    public final IncomingFloatView view;

    public IncomingViewClickListener(IncomingFloatView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onClick(View clickedView) {
        // Code 0 picks the primary handler and code 1 the secondary. Any other code, such as 2 or
        // -1, goes to handleDefaultClick.
        switch (type) {
            case 0:
                IncomingFloatView.handlePrimaryClick(view, clickedView);
                break;
            case 1:
                IncomingFloatView.handleSecondaryClick(view, clickedView);
                break;
            default:
                IncomingFloatView.handleDefaultClick(view, clickedView);
                break;
        }
    }
}
