/*
 * Packages a byte-buffer input and a completer so that one of two static ByteBufferInput routines
 * can run later, for instance on an executor.
 */
package androidx.camera.video.internal.encoder;

import com.google.common.util.concurrent.m0_2;

/** Runs one of two posted byte buffer input tasks; {@code kind} selects the task. */
public final class BufferCompleterRunnable implements Runnable {
    /**
     * Zero runs j; any other value runs g.
     */
    public final int kind;
    public final EncoderImpl.ByteBufferInput input;
    public final m0_2 completer;

    /**
     * Both references are stored as given, and neither is checked for null here.
     */
    public BufferCompleterRunnable(EncoderImpl.ByteBufferInput input, m0_2 completer, int kind) {
        this.kind = kind;
        this.input = input;
        this.completer = completer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                EncoderImpl.ByteBufferInput.j(this.input, this.completer);
                return;
            default:
                EncoderImpl.ByteBufferInput.g(this.input, this.completer);
                return;
        }
    }
}
