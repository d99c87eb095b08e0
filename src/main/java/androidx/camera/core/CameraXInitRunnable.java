/*
 * Captures the arguments of one CameraX initialization step so it can be run later, for example on
 * an executor. The two constructors take the same six values in different parameter orders, and
 * the constructor chosen sets kind: the first stores 1 and the second stores 0. run() then passes
 * every field, in one fixed order, to CameraX.a or CameraX.e.
 */
package androidx.camera.core;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class CameraXInitRunnable implements Runnable {
    // Selects the action run by this instance.
    public final int kind;
    public final CameraX cameraX;
    public final Context context;
    public final Executor executor;
    public final int attempt;
    public final CallbackToFutureAdapter.Completer completer;
    public final long startTime;

    /**
     * Sets kind 1, so run() calls CameraX.a.
     */
    public CameraXInitRunnable(CameraX cameraX, Context context, Executor executor, int attempt, CallbackToFutureAdapter.Completer completer, long startTime) {
        this.kind = 1;
        this.cameraX = cameraX;
        this.context = context;
        this.executor = executor;
        this.attempt = attempt;
        this.completer = completer;
        this.startTime = startTime;
    }

    /**
     * The long and int come before the Context here, which is what lets overload resolution tell
     * the two constructors apart; this one sets kind 0, so run() calls CameraX.e.
     */
    public CameraXInitRunnable(CameraX cameraX, Executor executor, long startTime, int attempt, Context context, CallbackToFutureAdapter.Completer completer) {
        this.kind = 0;
        this.cameraX = cameraX;
        this.executor = executor;
        this.startTime = startTime;
        this.attempt = attempt;
        this.context = context;
        this.completer = completer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both branches pass the fields in the same order, whichever constructor stored them.
        switch (this.kind) {
            case 0:
                CameraX.e(this.cameraX, this.context, this.executor, this.attempt, this.completer, this.startTime);
                return;
            default:
                CameraX.a(this.cameraX, this.context, this.executor, this.attempt, this.completer, this.startTime);
                return;
        }
    }
}
