/*
 * Carries a flag to one of two CameraXActivity tip methods: kind 0 picks retryPermissionTip, and
 * every other value, not only 1, picks showJurisdictionTip.
 */
package com.dalvetro.nebulabuds.activity.main;

public final class CameraXBooleanRunnable implements Runnable {
    public final int kind;
    public final CameraXActivity activity;
    public final boolean flag;

    public CameraXBooleanRunnable(CameraXActivity activity, boolean flag, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            CameraXActivity.retryPermissionTip(activity, flag);
        } else {
            CameraXActivity.showJurisdictionTip(activity, flag);
        }
    }
}
