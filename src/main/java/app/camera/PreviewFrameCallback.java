/*
 * Receives camera preview frames while both a frame size and a consumer are set. Each frame is
 * wrapped with its size, pixel format and the controller's rotation, and posted to the consumer's
 * target when that target's gate flag, read under its lock, is set. A runtime failure, or a frame
 * that arrives with a consumer but no size, reports a preview failure to the consumer instead.
 */
package app.camera;

import android.hardware.Camera;

import app.dispatch.DispatchHolder;

import com.google.zxing.client.android.R;
import com.journeyapps.barcodescanner.n_2;
import com.journeyapps.barcodescanner.v_2;
import com.journeyapps.barcodescanner.w_2;

public final class PreviewFrameCallback implements Camera.PreviewCallback {
    public DispatchHolder consumer;
    public final CameraController owner;
    public v_2 lastSize;

    public PreviewFrameCallback(CameraController controller) {
        this.owner = controller;
    }

    @Override // android.hardware.Camera.PreviewCallback
    public final void onPreviewFrame(byte[] bArr, Camera camera) {
        // Both fields are read once into locals, so a consumer cleared by the close action
        // mid-frame cannot mix values.
        v_2 size = this.lastSize;
        DispatchHolder dispatchHolder = this.consumer;
        if (size != null && dispatchHolder != null) {
            try {
                // A null buffer is turned into an exception so it takes the same failure path as
                // other runtime errors.
                if (bArr == null) {
                    throw new NullPointerException("No preview data received");
                }
                int previewFormat = camera.getParameters().getPreviewFormat();
                w_2 sourceData = new w_2(bArr, size.a, size.b, previewFormat, this.owner.rotation);
                // Facing 1 is Camera.CameraInfo.CAMERA_FACING_FRONT, so front-camera frames are
                // flagged on the wrapper.
                if (this.owner.cameraInfo.facing == 1) {
                    sourceData.e = true;
                }
                synchronized (((n_2) dispatchHolder.target).h) {
                    n_2 decoder = (n_2) dispatchHolder.target;
                    if (decoder.g) {
                        decoder.c.obtainMessage(R.id.zxing_decode, (Object) sourceData).sendToTarget();
                    }
                }
                return;
            } catch (RuntimeException unused) {
                dispatchHolder.notifyPreviewFailed();
                return;
            }
        }
        if (dispatchHolder != null) {
            new Exception("No resolution available");
            dispatchHolder.notifyPreviewFailed();
        }
    }
}
