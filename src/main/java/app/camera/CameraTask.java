/*
 * Runnable for preview-frame requests with two steps. Action 0 acts only while the state's closed
 * flag is set, and then passes an action-1 copy of itself to the camera manager. Any other action
 * attaches the payload as consumer of the next preview frame, but only while a camera exists and
 * is previewing.
 */
package app.camera;

import android.hardware.Camera;

import app.dispatch.DispatchHolder;

public final class CameraTask implements Runnable {
    public final int action;
    public final CameraState owner;
    public final DispatchHolder payload;

    public CameraTask( CameraState owner,DispatchHolder payload,int action) {
        this.action = action;
            this.owner = owner;
            this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                CameraState cameraState = this.owner;
                if (cameraState.closed) {
                    CameraTask cameraTask = new CameraTask(cameraState, payload, 1);
                    cameraState.cameraManager.g(cameraTask);
                    return;
                }
                return;
            default:
                CameraController cameraHandle = this.owner.cameraHandle;
                Camera camera = cameraHandle.camera;
                if (camera != null && cameraHandle.previewing) {
                    DispatchHolder dispatchHolder = payload;
                    PreviewFrameCallback previewFrameCallback = cameraHandle.previewCallback;
                    previewFrameCallback.consumer = dispatchHolder;
                    // One-shot: each request delivers at most one frame, so the consumer must ask
                    // again for the next.
                    camera.setOneShotPreviewCallback(previewFrameCallback);
                    return;
                }
                return;
        }
    }
}
