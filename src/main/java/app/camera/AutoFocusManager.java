/*
 * Drives autofocus for a camera whose current focus mode is auto or macro, and starts the first
 * pass from the constructor. A failing autoFocus call queues a delayed retry on the handler
 * instead. The stopped and focusing flags gate each start, and the camera close action sets
 * stopped and clears any queued retry.
 */
package app.camera;

import android.hardware.Camera;
import android.os.Handler;

import java.util.ArrayList;

public final class AutoFocusManager {

    public static final ArrayList FOCUS_MODES;

    public final AutoFocusListener autoFocusCallback;
    public final Handler handler;

    public final Camera camera;

    public final boolean supportedFocus;

    public boolean stopped;
    public boolean focusing;

    static {
        FOCUS_MODES = new ArrayList(2);
        FOCUS_MODES.add("auto");
        FOCUS_MODES.add("macro");
    }

    public AutoFocusManager(Camera camera, CameraSettings config) {
        Handler.Callback callback = new com.google.android.material.snackbar.i_2(this, 6);
        autoFocusCallback = new AutoFocusListener(this);

        handler = new Handler(callback);
        this.camera = camera;
        final String focusMode;
        focusMode = camera.getParameters().getFocusMode();
        supportedFocus = FOCUS_MODES.contains(focusMode);

        stopped = false;
        startAutoFocus();
    }

    public synchronized void scheduleRetry() {
        // At most one retry message is queued at a time. It fires 2000 ms later, and none is
        // queued once stopped is set.
        if (!stopped && !handler.hasMessages(1)) {
            handler.sendMessageDelayed(handler.obtainMessage(1), 2000L);
        }
    }

    public void startAutoFocus() {
        if (!supportedFocus || stopped || focusing) {
            return;
        }

        try {
            camera.autoFocus(autoFocusCallback);
            focusing = true;
        } catch (RuntimeException re) {
            scheduleRetry();
        }
    }
}
