/*
 * Wraps a kind code, a target and an argument in one Callable whose call() passes the two objects
 * to one of four static routines and returns that routine's result; the kind fixes which types the
 * casts expect.
 */
package androidx.media3.datasource;

import android.content.Context;
import android.media.AudioRecord;
import android.net.Uri;

import com.dalvetro.nebulabuds.activity.offLine.dow.ModelUtils;

import java.util.concurrent.Callable;

import org.webrtc.audio.WebRtcAudioRecord;

public final class b implements Callable {
    public final int a;
    public final Object b;
    public final Object c;

    public b(int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (a) {
            case 0:
                return DataSourceBitmapLoader.a((DataSourceBitmapLoader) b, (byte[]) c);
            case 1:
                return DataSourceBitmapLoader.c((DataSourceBitmapLoader) b, (Uri) c);
            case 2:
                return ModelUtils.ensureModelReadyUnchecked((Context) b, (ModelUtils.ModelSpec) c);
            // Every kind other than 0, 1 or 2 lands here, so the target must then be a
            // WebRtcAudioRecord and the argument an AudioRecord.
            default:
                return WebRtcAudioRecord.a((WebRtcAudioRecord) b, (AudioRecord) c);
        }
    }
}
