package translation;

import java.nio.ByteBuffer;

public final class AudioFrame {
    // true marks the end of the stream instead of a frame
    public boolean isStop;
    /**
     * Null on the end marker; otherwise it holds the audio to send.
     */
    public ByteBuffer frame;
}
