/*
 * Defers handing a Surface to a Consumer through one of three static SurfaceRequest methods,
 * chosen by kind when run() executes.
 */
package androidx.camera.core;

import android.view.Surface;

import androidx.core.util.Consumer;

public final class SurfaceRequestRunnable implements Runnable {
    // Selects the action run by this instance.
    public final int kind;
    public final Consumer consumer;
    public final Surface surface;

    public SurfaceRequestRunnable(Consumer consumer, Surface surface, int kind) {
        this.kind = kind;
        this.consumer = consumer;
        this.surface = surface;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 selects f and kind 1 selects e; any other value selects i.
        switch (this.kind) {
            case 0: {
                // The field is final, so this local holds the same surface that was given at
                // construction.
                Surface surface = this.surface;
                SurfaceRequest.f(this.consumer, surface);
                return;
            }
            case 1: {
                Surface surface = this.surface;
                SurfaceRequest.e(this.consumer, surface);
                return;
            }
            default: {
                Surface surface = this.surface;
                SurfaceRequest.i(this.consumer, surface);
                return;
            }
        }
    }
}
