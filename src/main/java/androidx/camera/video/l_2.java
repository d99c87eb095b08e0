/*
 * Adapts one stored object and a selector into a Consumer. A callback that hands over a single
 * value, such as a Uri, a surface result or a spec builder, is forwarded to the matching static
 * helper together with the stored object.
 */
package androidx.camera.video;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;

public final class l_2 implements Consumer {
    public final int a;
    public final Object b;

    /**
     * The object comes first and the selector second. accept() passes b as the first argument and
     * the consumed value as the second.
     */
    public l_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.a) {
            case 0:
                Recorder.RecordingRecord.g((MediaStoreOutputOptions) this.b, (Uri) obj);
                return;
            case 1:
                Recorder.RecordingRecord.y((ParcelFileDescriptor) this.b, (Uri) obj);
                return;
            case 2:
                VideoEncoderSession.b((VideoEncoderSession) this.b, (SurfaceRequest.Result) obj);
                return;
            case 3:
                Recorder.g((Recorder) this.b, (Uri) obj);
                return;
            // Selectors outside 0 to 3 reach this branch.
            default:
                Recorder.Builder.a((QualitySelector) this.b, (VideoSpec.Builder) obj);
                return;
        }
    }
}
