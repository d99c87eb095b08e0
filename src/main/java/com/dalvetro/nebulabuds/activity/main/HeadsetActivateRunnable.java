package com.dalvetro.nebulabuds.activity.main;

import com.dalvetro.nebulabuds.tool.constants.HeadsetActivateBean;

/**
 * Hands a string and a HeadsetActivateBean to ConnectRouteCallback. Kind 0 calls showFlowAfterInit, and
 * any other value calls showFlowWithBean with the same three values.
 */
public final class HeadsetActivateRunnable implements Runnable {
    public final int kind;
    public final HeadsetActivateBean bean;
    public final ConnectRouteCallback activity;
    public final String text;

    public HeadsetActivateRunnable(ConnectRouteCallback mainActivity$12, String str, HeadsetActivateBean headsetActivateBean, int i) {
        this.kind = i;
        this.activity = mainActivity$12;
        this.text = str;
        this.bean = headsetActivateBean;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ConnectRouteCallback.showFlowAfterInit(this.activity, this.text, this.bean);
                return;
            default:
                ConnectRouteCallback.showFlowWithBean(this.activity, this.text, this.bean);
                return;
        }
    }
}
