package com.dalvetro.nebulabuds.activity.main;

import com.dalvetro.nebulabuds.tool.constants.HeadsetActivateBean;

public final class MainHeadsetRunnable implements Runnable {
    public final int action;
    public final MainActivity$12 target;
    public final String text;
    public final HeadsetActivateBean bean;

    public MainHeadsetRunnable(MainActivity$12 target, String str, HeadsetActivateBean headsetActivateBean, int action) {
        this.action = action;
        this.target = target;
        this.text = str;
        this.bean = headsetActivateBean;
    }

    @Override
    public final void run() {
        // 0 handles the activation and any other action applies it. Both receive the same text and
        // bean.
        switch (this.action) {
            case 0:
                MainActivity$12.runResetAndConnectDevice(this.target, this.text, this.bean);
                return;
            default:
                MainActivity$12.runConnectHeadsetDevice(this.target, this.text, this.bean);
                return;
        }
    }
}
