// Stand-in for the Azure Speech SDK's PushAudioInputStream (the SDK's native code can't load in the JVM): PCM bytes the app writes are queued for the recognizer; close() ends the stream.
package com.microsoft.cognitiveservices.speech.audio;

import standin.speech.PcmSource;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class PushAudioInputStream extends AudioInputStream {
    private final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
    private volatile boolean closed;

    private PushAudioInputStream() {
    }

    public static PushAudioInputStream create() {
        return new PushAudioInputStream();
    }

    /**
     * The format argument is ignored in this stub, unlike the SDK, which takes it as the stream's
     * audio layout; the reader here always decodes the bytes as little-endian 16-bit samples,
     * whatever format was passed.
     */
    public static PushAudioInputStream create(AudioStreamFormat format) {
        return new PushAudioInputStream();
    }

    public void write(byte[] dataBuffer) {
        if (dataBuffer != null && dataBuffer.length > 0 && !closed) queue.add(dataBuffer.clone());
    }

    @Override
    public void close() {
        closed = true;
    }

    @Override
    PcmSource openSource() {
        return new PcmSource() {
            private byte[] chunk;
            private int pos;

            @Override
            public int read(short[] buf) {
                int n = 0;
                while (n < buf.length) {
                    if (chunk == null || pos >= chunk.length) {
                        try {
                            chunk = n == 0 ? queue.poll(100, TimeUnit.MILLISECONDS) : queue.poll();
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            return -1;
                        }
                        pos = 0;
                        if (chunk == null) break;
                    }
                    if (chunk.length - pos < 2) { // odd byte: join it with the next chunk
                        byte[] next = queue.peek() == null ? null : queue.poll();
                        if (next == null) break;
                        byte[] joined = new byte[chunk.length - pos + next.length];
                        System.arraycopy(chunk, pos, joined, 0, chunk.length - pos);
                        System.arraycopy(next, 0, joined, chunk.length - pos, next.length);
                        chunk = joined;
                        pos = 0;
                        continue;
                    }
                    buf[n++] = (short) ((chunk[pos] & 0xff) | (chunk[pos + 1] << 8));
                    pos += 2;
                }
                if (n == 0 && closed && queue.isEmpty()) return -1;
                return n;
            }
        };
    }
}
