/*
 * Runnable that performs one camera step, chosen by its action code, against the shared
 * CameraState. Code 0 opens the camera, 1 configures it and reports the preview size, 2 attaches
 * the preview surface and starts preview, and any other value closes everything. Failures in steps
 * 0 to 2 are sent to the UI handler as camera-error messages when a handler is set. Closing stops
 * autofocus and preview, releases the camera, marks the state released, notifies the UI and drops
 * one user of the shared worker thread.
 */
package app.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;

import com.android.billingclient.api.i0_2;
import com.google.zxing.client.android.R;
import com.journeyapps.barcodescanner.v_2;

import app.network.TaskHolder;

public final class CameraAction implements Runnable {
    public final int action;
    public final CameraState owner;

    public CameraAction( CameraState owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                CameraState cameraState = this.owner;
                try {
                    cameraState.cameraHandle.open();
                    return;
                } catch (Exception exc) {
                    Handler handler = cameraState.uiHandler;
                    // With no UI handler the failure is dropped silently; the same holds for the
                    // other two error paths.
                    if (handler != null) {
                        handler.obtainMessage(R.id.zxing_camera_error, exc).sendToTarget();
                        return;
                    }
                    return;
                }
            case 1:
                v_2 rotatedSize;
                CameraState cameraState2 = this.owner;
                try {
                    cameraState2.cameraHandle.configure();
                    Handler handler2 = cameraState2.uiHandler;
                    if (handler2 != null) {
                        int i = R.id.zxing_prewiew_size_ready;
                        CameraController controller = cameraState2.cameraHandle;
                        v_2 currentSize = controller.previewSize;
                        // A missing preview size is reported to the UI as null rather than as an
                        // error.
                        if (currentSize == null) {
                            rotatedSize = null;
                        } else {
                            // Example: rotation 270 gives 270 % 180 = 90, so a size built from
                            // (640, 480) is reported as (480, 640). Rotations 0 and 180 report it
                            // unchanged.
                            int rotation = controller.rotation;
                            // -1 means configure has not yet computed the rotation, so reading the
                            // size now would be meaningless.
                            if (rotation == -1) {
                                throw new IllegalStateException("Rotation not calculated yet. Call configure() first.");
                            }
                            // width and height swap when the display is rotated by 90 or 270 degrees
                            rotatedSize = rotation % 180 != 0 ? new v_2(currentSize.b, currentSize.a) : currentSize;
                        }
                        handler2.obtainMessage(i, rotatedSize).sendToTarget();
                        return;
                    }
                    return;
                } catch (Exception exc2) {
                    Handler handler3 = cameraState2.uiHandler;
                    if (handler3 != null) {
                        handler3.obtainMessage(R.id.zxing_camera_error, exc2).sendToTarget();
                        return;
                    }
                    return;
                }
            case 2:
                CameraState cameraState3 = this.owner;
                try {
                    CameraController controller = cameraState3.cameraHandle;
                    TaskHolder surface = cameraState3.surface;
                    Camera camera = controller.camera;
                    // A surface holder takes precedence; the texture is used only when no holder
                    // is set.
                    SurfaceHolder surfaceHolder = (SurfaceHolder) surface.surfaceHolder;
                    if (surfaceHolder != null) {
                        camera.setPreviewDisplay(surfaceHolder);
                    } else {
                        camera.setPreviewTexture((SurfaceTexture) surface.surfaceTexture);
                    }
                    // Preview is started only after a display target is attached, which the
                    // Android camera requires before startPreview.
                    cameraState3.cameraHandle.startPreview();
                    return;
                } catch (Exception exc3) {
                    Handler handler4 = cameraState3.uiHandler;
                    if (handler4 != null) {
                        handler4.obtainMessage(R.id.zxing_camera_error, exc3).sendToTarget();
                        return;
                    }
                    return;
                }
            default:
                try {
                    CameraController controller = this.owner.cameraHandle;
                    AutoFocusManager autoFocusManager = controller.autoFocusManager;
                    // Autofocus is shut down first. Setting stopped blocks new passes and removing
                    // message 1 drops any queued retry, so nothing restarts focus on a camera
                    // about to be released.
                    if (autoFocusManager != null) {
                        autoFocusManager.stopped = true;
                        autoFocusManager.focusing = false;
                        autoFocusManager.handler.removeMessages(1);
                        if (autoFocusManager.supportedFocus) {
                            try {
                                // Cancelling is attempted only for supported focus modes, and a
                                // runtime failure here is ignored so that closing continues.
                                autoFocusManager.camera.cancelAutoFocus();
                            } catch (RuntimeException unused) {
                            }
                        }
                        controller.autoFocusManager = null;
                    }
                    if (controller.auxiliaryManager != null) {
                        controller.auxiliaryManager = null;
                    }
                    Camera camera = controller.camera;
                    // Preview is stopped only if it is running. Clearing the callback's consumer
                    // stops frames that are already in flight from being forwarded.
                    if (camera != null && controller.previewing) {
                        camera.stopPreview();
                        controller.previewCallback.consumer = null;
                        controller.previewing = false;
                    }
                    CameraController current = this.owner.cameraHandle;
                    Camera camera2 = current.camera;
                    if (camera2 != null) {
                        // Releasing and nulling the camera makes later CameraTask frame requests
                        // find no camera and do nothing.
                        camera2.release();
                        current.camera = null;
                    }
                } catch (Exception unused2) {
                }
                // Any exception above is swallowed, so the state is still marked released and the
                // UI is still told the camera closed.
                CameraState cameraState4 = this.owner;
                cameraState4.released = true;
                cameraState4.uiHandler.sendEmptyMessage(R.id.zxing_camera_closed);
                i0_2 cameraThread = this.owner.cameraManager;
                // The decrement and the zero check share one lock, so two concurrent closers
                // cannot both reach zero.
                synchronized (cameraThread.e) {
                    cameraThread.b--;
                    // the worker thread is shut down once its last user has closed
                    if (cameraThread.b == 0) {
                        synchronized (cameraThread.e) {
                            ((HandlerThread) cameraThread.d).quit();
                            cameraThread.d = null;
                            cameraThread.c = null;

                        }
                    }
                }
                return;
        }
    }
}
