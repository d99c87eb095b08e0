/*
 * Runnable that runs one of two static TUICallKitImpl tasks, chosen by a type code fixed at
 * construction.
 */
package com.tencent.qcloud.tuikit.tuicallkit;

public final class TUICallKitTaskRunnable implements Runnable {
    public final int type;
    public final TUICallKitImpl impl;

    public TUICallKitTaskRunnable(TUICallKitImpl impl, int type) {
        this.type = type;
        this.impl = impl;
    }

    @Override
    public final void run() {
        // Only type 0 selects runScheduledTask. Every other value, including negatives, falls
        // through to runDefaultTask.
        switch (type) {
            case 0:
                TUICallKitImpl.runScheduledTask(impl);
                break;
            default:
                TUICallKitImpl.runDefaultTask(impl);
                break;
        }
    }
}
