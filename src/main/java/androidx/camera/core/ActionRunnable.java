/*
 * Packages a kind code and two arguments so that an executor can later run one of six static
 * camera actions through run(). The constructor only stores references. The casts happen inside
 * run(), so an argument of the wrong type shows up as a ClassCastException on the executing
 * thread, not at construction.
 */
package androidx.camera.core;

import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ActionRunnable implements Runnable {
    // Selects the action run by this instance.
    public final int kind;
    /**
     * Untyped so one class can carry the arguments of every action; its real type depends on kind.
     */
    public final Object first;
    public final Object second;

    public ActionRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AndroidImageReaderProxy.b((AndroidImageReaderProxy) this.first, (ImageReaderProxy.OnImageAvailableListener) this.second);
                return;
            case 1:
                CameraX.b((CameraX) this.first, (CallbackToFutureAdapter.Completer) this.second);
                return;
            case 2:
                ImageAnalysis.a((SafeCloseImageReaderProxy) this.first, (SafeCloseImageReaderProxy) this.second);
                return;
            case 3:
                MetadataImageReader.a((MetadataImageReader) this.first, (ImageReaderProxy.OnImageAvailableListener) this.second);
                return;
            case 4:
                Preview.c((Preview.SurfaceProvider) this.first, (SurfaceRequest) this.second);
                return;
            // Any kind other than 0 to 4 runs Preview.b with a Preview and a CameraInternal.
            default:
                Preview.b((Preview) this.first, (CameraInternal) this.second);
                return;
        }
    }
}
