/*
 * Plain mutable state shared by the camera runnables: controller, settings, UI and work handlers,
 * preview surface, and the closed and released flags. It has no logic of its own.
 */
package app.camera;

import android.os.Handler;

import com.android.billingclient.api.e0_2;
import com.android.billingclient.api.i0_2;

import app.network.TaskHolder;

public final class CameraState {
    public boolean closed;

    public CameraController cameraHandle;
    public CameraSettings config;

    public boolean released;

    public static final int DEFAULT_STATE = 0;

    public i0_2 cameraManager;

    public CameraAction openTask;
    public CameraAction callbackTask;
    public CameraAction previewTask;
    public Handler uiHandler;
    public Handler workHandler;
    public TaskHolder surface;

    public e0_2 session;

}
