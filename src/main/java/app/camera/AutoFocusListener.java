/*
 * Autofocus callback that ignores the success flag and the camera and posts follow-up work to the
 * owning manager's handler.
 */
package app.camera;

import android.hardware.Camera;

public final class AutoFocusListener implements Camera.AutoFocusCallback {
    public final AutoFocusManager owner;

    public AutoFocusListener(AutoFocusManager owner) {
        this.owner = owner;
    }


    @Override // android.hardware.Camera.AutoFocusCallback
    public final void onAutoFocus(boolean z, Camera camera) {
        this.owner.handler.post(new com.ss.bytertc.engine.video.impl.a_2(this, 7));
    }
}
