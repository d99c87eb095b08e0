/*
 * Defers one of three recorder or video-capture calls using three stored arguments. The selector
 * picks the call, and run() casts b, c and d to that call's parameter types.
 */
package androidx.camera.video;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.Timebase;

import java.util.concurrent.atomic.AtomicBoolean;

public final class c_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * The selector is the second argument. The first argument becomes b, the receiver or first
     * parameter of the chosen call.
     */
    public c_2(Object obj, int i, Object obj2, Object obj3) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
        this.d = obj3;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                Recorder.f((Recorder) this.b, (SurfaceRequest) this.c, (Timebase) this.d);
                return;
            case 1:
                Recorder.d((Recorder) this.b, (SurfaceRequest) this.c, (Timebase) this.d);
                return;
            // Every selector other than 0 and 1 runs this branch.
            default:
                VideoCapture.e((AtomicBoolean) this.b, (SessionConfig.Builder) this.c, (CameraCaptureCallback) this.d);
                return;
        }
    }
}
