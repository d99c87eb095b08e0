/*
 * Runs deferred work for one of several owners. The action code given at construction picks the
 * owner's static handler, and target is cast to that owner's type.
 */
package com.dalvetro.nebulabuds.activity.main;

public final class ActivityFinisherRunnable implements Runnable {
    public final int action;
    public final Object target;

    public ActivityFinisherRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Action 0 expects a DeviceGattCallback, 1 a ConnectPermissionCallback and 2 a
        // MainActivity$32. Any other value is treated as a DemoActivity, so a mismatched target
        // fails with ClassCastException only when the task runs.
        switch (this.action) {
            case 0:
                DeviceGattCallback.runDisconnectedUi((DeviceGattCallback) this.target);
                return;
            case 1:
                ConnectPermissionCallback.invokeConnectLogic((ConnectPermissionCallback) this.target);
                return;
            case 2:
                MainActivity$32.invokeBleConnect((MainActivity$32) this.target);
                return;
            default:
                DemoActivity.updateUi((DemoActivity) this.target);
                return;
        }
    }
}
