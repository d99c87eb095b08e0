/*
 * Consumer that forwards the consumed value, together with two stored objects, to one of two
 * recorder helpers chosen by the selector.
 */
package androidx.camera.video;

import android.content.Context;
import android.net.Uri;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Consumer;

public final class m_2 implements Consumer {
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * Here the selector comes first, unlike in the sibling classes. b and c precede the consumed
     * value in the call.
     */
    public m_2(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.a) {
            case 0:
                Recorder.RecordingRecord.f((MediaStoreOutputOptions) this.b, (Context) this.c, (Uri) obj);
                return;
            // Any nonzero selector takes this branch and expects a Throwable.
            default:
                Recorder.e((Recorder) this.b, (CallbackToFutureAdapter.Completer) this.c, (Throwable) obj);
                return;
        }
    }
}
