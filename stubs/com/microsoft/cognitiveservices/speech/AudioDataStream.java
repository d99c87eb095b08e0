// Stand-in for the Azure Speech SDK's AudioDataStream (the SDK's native code can't load in the JVM): holds a synthesis result's audio.
package com.microsoft.cognitiveservices.speech;

public final class AudioDataStream implements AutoCloseable {
    private final byte[] data;

    private AudioDataStream(byte[] data) {
        this.data = data;
    }

    public static AudioDataStream fromResult(SpeechSynthesisResult result) {
        return new AudioDataStream(result.getAudioData());
    }

    @Override
    public void close() {
    }
}
