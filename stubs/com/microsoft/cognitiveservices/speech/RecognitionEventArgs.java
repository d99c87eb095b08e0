// Stand-in for the Azure Speech SDK's RecognitionEventArgs (the SDK's native code can't load in the JVM): session event data with an audio offset.
package com.microsoft.cognitiveservices.speech;

import java.math.BigInteger;

public class RecognitionEventArgs extends SessionEventArgs {
    private final BigInteger offset;

    public RecognitionEventArgs(String sessionId, BigInteger offset) {
        super(sessionId);
        this.offset = offset == null ? BigInteger.ZERO : offset;
    }

    /** Offset from the session start in 100 ns ticks. */
    public BigInteger getOffset() {
        return offset;
    }
}
