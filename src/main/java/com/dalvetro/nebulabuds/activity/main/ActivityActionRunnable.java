package com.dalvetro.nebulabuds.activity.main;

/**
 * The class of target depends on kind and is cast at run time: 0 is DeviceGattCallback, 1 is
 * ConnectPermissionCallback, 2 is MainActivity$32, and anything else is DemoActivity.
 */
public final class ActivityActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActivityActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DeviceGattCallback.resetDisconnectedUi((DeviceGattCallback) this.target);
                return;
            case 1:
                ConnectPermissionCallback.runConnectLogic((ConnectPermissionCallback) this.target);
                return;
            case 2:
                MainActivity$32.runFailReconnect((MainActivity$32) this.target);
                return;
            default:
                DemoActivity.runPendingAction((DemoActivity) this.target);
                return;
        }
    }
}
