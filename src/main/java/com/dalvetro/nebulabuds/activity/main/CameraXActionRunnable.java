/*
 * Runs one of four actions for the stored activity when posted: kinds 0 to 2 call CameraXActivity
 * statics, and any other kind calls CameraXActivity$uploadPhoto$1.updateRenderedResultView with
 * the same activity.
 */
package com.dalvetro.nebulabuds.activity.main;

public final class CameraXActionRunnable implements Runnable {
    public final int kind;
    public final CameraXActivity activity;

    public CameraXActionRunnable(CameraXActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                CameraXActivity.showCameraWrod10Toast(activity);
                return;
            case 1:
                CameraXActivity.showCameraWrod5Toast(activity);
                return;
            case 2:
                CameraXActivity.runScanAnimation(activity);
                return;
            default:
                CameraXActivity$uploadPhoto$1.updateRenderedResultView(activity);
        }
    }
}
