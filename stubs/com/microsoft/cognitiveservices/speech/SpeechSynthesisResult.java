// Stand-in for the Azure Speech SDK's SpeechSynthesisResult (the SDK's native code can't load in the JVM): the audio a synthesis produced.
package com.microsoft.cognitiveservices.speech;

import java.util.UUID;

public final class SpeechSynthesisResult implements AutoCloseable {
    private final String resultId = UUID.randomUUID().toString().replace("-", "");
    private final ResultReason reason;
    private final byte[] audioData;
    private final long durationTicks;

    public SpeechSynthesisResult(ResultReason reason, byte[] audioData, long durationTicks) {
        this.reason = reason;
        this.audioData = audioData;
        this.durationTicks = durationTicks;
    }

    public String getResultId() {
        return resultId;
    }

    public ResultReason getReason() {
        return reason;
    }

    /** The whole audio in the configured output format (with a WAV header for Riff formats). */
    public byte[] getAudioData() {
        return audioData;
    }

    @Override
    public void close() {
    }
}
