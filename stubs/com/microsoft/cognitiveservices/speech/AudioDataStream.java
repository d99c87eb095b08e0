// Stand-in for the Azure Speech SDK's AudioDataStream (the SDK's native code can't load in the JVM): reads a synthesis result's audio in pieces.
package com.microsoft.cognitiveservices.speech;

public final class AudioDataStream implements AutoCloseable {
    private final byte[] data;
    private int pos;

    private AudioDataStream(byte[] data) {
        this.data = data;
    }

    public static AudioDataStream fromResult(SpeechSynthesisResult result) {
        return new AudioDataStream(result.getAudioData());
    }

    /** Copies the next bytes into buffer; returns how many (0 at the end). */
    public long readData(byte[] buffer) {
        int n = Math.min(buffer.length, data.length - pos);
        System.arraycopy(data, pos, buffer, 0, n);
        pos += n;
        return n;
    }

    @Override
    public void close() {
    }
}
