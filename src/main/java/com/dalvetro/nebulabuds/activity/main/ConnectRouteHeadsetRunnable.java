/*
 * Packs a ConnectRouteCallback target, a string and a HeadsetActivateBean with an int selector
 * into a Runnable, so a choice between two ConnectRouteCallback static calls can be queued and
 * made later. All fields are final and set once in the constructor, and run() only reads them.
 */
package com.dalvetro.nebulabuds.activity.main;

import com.dalvetro.nebulabuds.tool.constants.HeadsetActivateBean;

public final class ConnectRouteHeadsetRunnable implements Runnable {
    public final int action;
    public final ConnectRouteCallback target;
    public final String text;
    public final HeadsetActivateBean bean;

    public ConnectRouteHeadsetRunnable(ConnectRouteCallback target, String text, HeadsetActivateBean headsetActivateBean, int action) {
        this.action = action;
        this.target = target;
        this.text = text;
        this.bean = headsetActivateBean;
    }

    @Override
    public final void run() {
        // 0 handles the activation and any other action applies it. Both receive the same text and
        // bean.
        switch (this.action) {
            case 0:
                ConnectRouteCallback.runResetAndConnectDevice(this.target, this.text, this.bean);
                return;
            default:
                // Any action other than 0, including negative values, falls through to this call.
                ConnectRouteCallback.runConnectHeadsetDevice(this.target, this.text, this.bean);
                return;
        }
    }
}
