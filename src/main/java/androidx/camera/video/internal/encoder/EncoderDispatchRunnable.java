/*
 * Defers a two-argument encoder step. The constructor stores a selector and two untyped values.
 * run() casts them to the pair that selector needs and calls the matching static routine on
 * EncoderImpl or one of its nested classes. Types are checked only at run time, so a pair stored
 * under the wrong selector throws ClassCastException when run.
 */
package androidx.camera.video.internal.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import androidx.camera.core.impl.Observable;
import androidx.camera.video.internal.BufferProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.Map;

/** Runs one of several posted encoder tasks with two arguments; {@code kind} selects the task. */
public final class EncoderDispatchRunnable implements Runnable {
    /**
     * Values 0 to 8 each name a routine; 9 and every other value run EncoderImpl.k with a
     * completer.
     */
    public final int kind;
    /**
     * Receiver or leading argument, whose type varies by kind: for example an EncoderImpl for 0, a
     * Map.Entry for 1 and an Observer for 2.
     */
    public final Object first;
    /**
     * Second argument, depending on kind: an InputBufferImpl, a BufferProvider.State, a
     * MediaFormat, a CodecException, a Surface or a completer.
     */
    public final Object second;

    /**
     * The selector comes first here, unlike the sibling runnables, which take it last.
     */
    public EncoderDispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                EncoderImpl.b((EncoderImpl) this.first, (InputBufferImpl) this.second);
                return;
            case 1:
                // Kinds 1 and 2 both carry a BufferProvider.State, once paired with a map entry
                // and once with a single observer.
                EncoderImpl.ByteBufferInput.b((Map.Entry) this.first, (BufferProvider.State) this.second);
                return;
            case 2:
                EncoderImpl.ByteBufferInput.e((Observable.Observer) this.first, (BufferProvider.State) this.second);
                return;
            case 3:
                EncoderImpl.ByteBufferInput.f((EncoderImpl.ByteBufferInput) this.first, (Observable.Observer) this.second);
                return;
            case 4:
                EncoderImpl.MediaCodecCallback.f((EncoderImpl.MediaCodecCallback) this.first, (MediaFormat) this.second);
                return;
            case 5:
                // Kinds 5 and 6 take an EncoderCallback rather than a MediaCodecCallback as the
                // first value.
                EncoderImpl.MediaCodecCallback.c((EncoderCallback) this.first, (EncodedDataImpl) this.second);
                return;
            case 6:
                EncoderImpl.MediaCodecCallback.d((EncoderCallback) this.first, (MediaFormat) this.second);
                return;
            case 7:
                EncoderImpl.MediaCodecCallback.h((EncoderImpl.MediaCodecCallback) this.first, (MediaCodec.CodecException) this.second);
                return;
            case 8:
                EncoderImpl.SurfaceInput.a((Encoder.SurfaceInput.OnSurfaceUpdateListener) this.first, (Surface) this.second);
                return;
            default:
                EncoderImpl.k((EncoderImpl) this.first, (CallbackToFutureAdapter.Completer) this.second);
                return;
        }
    }
}
