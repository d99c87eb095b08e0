/*
 * Carries a CameraXActivity and a boolean so that a state change can be posted and run later. The
 * action code chosen at construction decides which of two static handlers receives the flag.
 */
package com.dalvetro.nebulabuds.activity.main;

public final class CameraXRunnable implements Runnable {
    public final int action;
    public final CameraXActivity activity;
    public final boolean flag;

    public CameraXRunnable(CameraXActivity cameraXActivity, boolean flag, int action) {
        this.action = action;
        this.activity = cameraXActivity;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Action 0 calls updateState with the flag; every other value calls applyState.
        switch (this.action) {
            case 0:
                CameraXActivity.updateState(this.activity, this.flag);
                return;
            default:
                CameraXActivity.applyState(this.activity, this.flag);
                return;
        }
    }
}
