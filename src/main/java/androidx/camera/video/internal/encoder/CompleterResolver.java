/*
 * Gives CallbackToFutureAdapter a resolver that passes a shared AtomicReference and the new
 * completer to one of five static routines. This lets the routine that owns that reference receive
 * the completer when the future is created.
 */
package androidx.camera.video.internal.encoder;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

/** Resolver that stores the completer in a shared reference; {@code kind} selects the owner. */
public final class CompleterResolver implements CallbackToFutureAdapter.Resolver {
    /**
     * Values 0 to 3 pick InputBufferImpl, BufferCopiedEncodedData, EncodedDataImpl and
     * EncoderImpl.o, in that order; any other value uses EncoderImpl.n.
     */
    public final int kind;
    public final AtomicReference reference;

    public CompleterResolver(AtomicReference reference, int kind) {
        this.kind = kind;
        this.reference = reference;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The returned object comes straight from the chosen routine, and CallbackToFutureAdapter
        // uses it only as a debug tag for the future.
        switch (this.kind) {
            case 0:
                return InputBufferImpl.a(this.reference, completer);
            case 1:
                return BufferCopiedEncodedData.a(this.reference, completer);
            case 2:
                return EncodedDataImpl.a(this.reference, completer);
            case 3:
                return EncoderImpl.o(this.reference, completer);
            default:
                return EncoderImpl.n(this.reference, completer);
        }
    }
}
