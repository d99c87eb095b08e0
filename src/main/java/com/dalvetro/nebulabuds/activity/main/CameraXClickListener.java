/*
 * One click-listener class serves several CameraXActivity buttons. Each instance is bound to an
 * action code at construction, and every click is forwarded with the clicked view to the matching
 * static handler on that activity.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.view.View;

public final class CameraXClickListener implements View.OnClickListener {
    public final int action;
    public final CameraXActivity activity;

    public CameraXClickListener(CameraXActivity cameraXActivity, int action) {
        this.action = action;
        this.activity = cameraXActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes 0 to 5 select the back, capture, switch-camera, language, gallery and flash
        // handlers. Any other code, not only 6, runs the retake handler, so a new button needs its
        // own case before default.
        switch (this.action) {
            case 0:
                CameraXActivity.onBackClick(this.activity, view);
                return;
            case 1:
                CameraXActivity.onCaptureClick(this.activity, view);
                return;
            case 2:
                CameraXActivity.onSwitchCameraClick(this.activity, view);
                return;
            case 3:
                CameraXActivity.onLanguageClick(this.activity, view);
                return;
            case 4:
                CameraXActivity.onGalleryClick(this.activity, view);
                return;
            case 5:
                CameraXActivity.onFlashClick(this.activity, view);
                return;
            default:
                CameraXActivity.onRetakeClick(this.activity, view);
                return;
        }
    }
}
