// Stand-in for the Azure Speech SDK's RecognitionResult (the SDK's native code can't load in the JVM): text, reason and timing of one recognized utterance.
package com.microsoft.cognitiveservices.speech;

import java.math.BigInteger;
import java.util.UUID;

public class RecognitionResult implements AutoCloseable {
    /** 100 ns ticks per 16 kHz sample. */
    public static final long TICKS_PER_SAMPLE = 625;

    private final String resultId = UUID.randomUUID().toString().replace("-", "");
    private final ResultReason reason;
    private final String text;
    private final BigInteger offset;
    private final BigInteger duration;
    private final PropertyCollection properties = new PropertyCollection();

    protected RecognitionResult(ResultReason reason, String text, long offsetTicks, long durationTicks) {
        this.reason = reason;
        this.text = text == null ? "" : text;
        this.offset = BigInteger.valueOf(offsetTicks);
        this.duration = BigInteger.valueOf(durationTicks);
    }

    public String getResultId() {
        return resultId;
    }

    public ResultReason getReason() {
        return reason;
    }

    public String getText() {
        return text;
    }

    /** Start of the utterance from the session start, in 100 ns ticks. */
    public BigInteger getOffset() {
        return offset;
    }

    /** Length of the utterance in 100 ns ticks. */
    public BigInteger getDuration() {
        return duration;
    }

    public PropertyCollection getProperties() {
        return properties;
    }

    @Override
    public void close() {
    }

    @Override
    public String toString() {
        return "ResultId:" + resultId + " Reason:" + reason + " Text:" + text;
    }
}
