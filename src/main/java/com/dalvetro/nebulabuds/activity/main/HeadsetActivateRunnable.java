package com.dalvetro.nebulabuds.activity.main;

import com.dalvetro.nebulabuds.tool.constants.HeadsetActivateBean;

/**
 * Hands a string and a HeadsetActivateBean to ConnectRouteCallback. Kind 0 calls showFlowAfterInit, and
 * any other value calls showFlowWithBean with the same three values.
 */
public final class HeadsetActivateRunnable implements Runnable {
    public final int kind;
    public final HeadsetActivateBean bean;
    public final ConnectRouteCallback callback;
    public final String text;

    public HeadsetActivateRunnable(ConnectRouteCallback callback, String text, HeadsetActivateBean headsetActivateBean, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.text = text;
        this.bean = headsetActivateBean;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ConnectRouteCallback.showFlowAfterInit(this.callback, this.text, this.bean);
                return;
            default:
                ConnectRouteCallback.showFlowWithBean(this.callback, this.text, this.bean);
                return;
        }
    }
}
