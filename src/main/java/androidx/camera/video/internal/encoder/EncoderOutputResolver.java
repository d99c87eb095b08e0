/*
 * Serves two unrelated interfaces from one stored object. As a resolver it treats the target as a
 * ByteBufferInput and passes it, with the completer, to one of two routines. As an OutputConfig it
 * treats the target as a MediaFormat.
 */
package androidx.camera.video.internal.encoder;

import android.media.MediaFormat;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Resolver and output config backed by a single target; {@code kind} selects the resolver. */
public final class EncoderOutputResolver implements CallbackToFutureAdapter.Resolver, OutputConfig {
    public final int kind;
    /**
     * Its type decides which interface is usable: a ByteBufferInput for attachCompleter, or a
     * MediaFormat for getMediaFormat. Calling the other method makes the cast fail and throw.
     */
    public final Object target;

    public EncoderOutputResolver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Zero uses c and any other value uses h. The returned object becomes the future's debug
        // tag.
        switch (this.kind) {
            case 0:
                return EncoderImpl.ByteBufferInput.c((EncoderImpl.ByteBufferInput) this.target, completer);
            default:
                return EncoderImpl.ByteBufferInput.h((EncoderImpl.ByteBufferInput) this.target, completer);
        }
    }

    @Override // androidx.camera.video.internal.encoder.OutputConfig
    public MediaFormat getMediaFormat() {
        return EncoderImpl.MediaCodecCallback.b((MediaFormat) this.target);
    }
}
