/*
 * Captures the arguments of one encoder callback so it can run later. Kind 0 forwards a buffer
 * info, a codec and an int to a MediaCodecCallback. The other kinds forward an error code, a
 * message and a cause to either an EncoderCallback or an EncoderImpl.
 */
package androidx.camera.video.internal.encoder;

import android.media.MediaCodec;

/** Runs one of several posted encoder callbacks; {@code kind} selects the callback. */
public final class EncoderCallbackRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    /**
     * Holds the BufferInfo for kind 0 and the error message for the other kinds; run() casts it to
     * match.
     */
    public final Object info;
    /**
     * Holds the MediaCodec for kind 0 and the Throwable otherwise.
     */
    public final Object extra;
    public final int code;

    /**
     * Always sets kind 0, and this is the only constructor whose field types suit that branch.
     */
    public EncoderCallbackRunnable(EncoderImpl.MediaCodecCallback mediaCodecCallback, MediaCodec.BufferInfo bufferInfo, MediaCodec mediaCodec, int code) {
        this.kind = 0;
        this.owner = mediaCodecCallback;
        this.info = bufferInfo;
        this.extra = mediaCodec;
        this.code = code;
    }

    /**
     * With kind 0 this constructor leaves a String where run() expects a BufferInfo, so the cast
     * would throw. Use kind 1 for an EncoderCallback owner and any other value for an EncoderImpl
     * owner.
     */
    public EncoderCallbackRunnable(Object owner, int code, String message, Throwable error, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.code = code;
        this.info = message;
        this.extra = error;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                EncoderImpl.MediaCodecCallback.a((EncoderImpl.MediaCodecCallback) this.owner, (MediaCodec.BufferInfo) this.info, (MediaCodec) this.extra, this.code);
                return;
            case 1:
                EncoderImpl.h((EncoderCallback) this.owner, this.code, (String) this.info, (Throwable) this.extra);
                return;
            default:
                EncoderImpl.f((EncoderImpl) this.owner, this.code, (String) this.info, (Throwable) this.extra);
                return;
        }
    }
}
