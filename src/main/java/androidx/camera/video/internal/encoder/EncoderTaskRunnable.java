/*
 * Defers a three-value encoder task. One constructor fixes kind 1 for a MediaCodecCallback with an
 * executor and a callback, and the other takes the kind explicitly. run() casts the stored values
 * and calls the selected static routine.
 */
package androidx.camera.video.internal.encoder;

import androidx.camera.core.impl.Observable;

import java.util.List;
import java.util.concurrent.Executor;

/** Runs one of several posted encoder tasks; {@code kind} selects the task. */
public final class EncoderTaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    /**
     * Holds an Executor for kinds 0 and 1 but a Runnable for the default branch, which is why it
     * is typed Object.
     */
    public final Object executor;
    public final Object payload;

    public EncoderTaskRunnable(EncoderImpl.MediaCodecCallback mediaCodecCallback, Executor executor, EncoderCallback encoderCallback) {
        this.kind = 1;
        this.owner = mediaCodecCallback;
        this.executor = executor;
        this.payload = encoderCallback;
    }

    /**
     * Parameters run owner, kind, payload, executor, which is not the field order. Swapping
     * payload and executor still compiles but breaks the casts in run().
     */
    public EncoderTaskRunnable(Object owner, int kind, Object payload, Object executor) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.executor = executor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                EncoderImpl.ByteBufferInput.d((EncoderImpl.ByteBufferInput) this.owner, (Observable.Observer) this.payload, (Executor) this.executor);
                return;
            case 1:
                EncoderImpl.MediaCodecCallback.e((EncoderImpl.MediaCodecCallback) this.owner, (Executor) this.executor, (EncoderCallback) this.payload);
                return;
            // Any kind other than 0 or 1 lands here and needs an EncoderImpl owner, a List payload
            // and a Runnable in the executor slot.
            default:
                EncoderImpl.d((EncoderImpl) this.owner, (List) this.payload, (Runnable) this.executor);
                return;
        }
    }
}
