/*
 * Deferred task for a CameraXActivity that carries no extra data. run() picks one static step
 * using the action code stored at construction.
 */
package com.dalvetro.nebulabuds.activity.main;

public final class CameraXTaskRunnable implements Runnable {
    public final int action;
    public final CameraXActivity activity;

    public CameraXTaskRunnable(CameraXActivity cameraXActivity, int action) {
        this.action = action;
        this.activity = cameraXActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Code 0 starts the camera, 1 hides loading and 2 shows loading. Any other code calls
        // CameraXActivity$uploadPhoto$1.onUploadFinished with the activity.
        switch (this.action) {
            case 0:
                CameraXActivity.startCamera(this.activity);
                return;
            case 1:
                CameraXActivity.hideLoading(this.activity);
                return;
            case 2:
                CameraXActivity.showLoading(this.activity);
                return;
            default:
                CameraXActivity$uploadPhoto$1.onUploadFinished(this.activity);
                return;
        }
    }
}
