// Stand-in for WebRTC's DataChannel (native WebRTC not usable on the JVM): state machine only; with no transport it never opens and sends nothing.
package org.webrtc;

import java.nio.ByteBuffer;

public class DataChannel {
    public static class Init {
        public boolean ordered = true;
        public String protocol = "";
        public int id = -1;
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;
        public Buffer(ByteBuffer data, boolean binary) { this.data = data; this.binary = binary; }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);
        void onStateChange();
        void onMessage(Buffer buffer);
    }

    public enum State { CONNECTING, OPEN, CLOSING, CLOSED }

    private final String label;
    private volatile State state = State.CONNECTING;
    private Observer observer;

    DataChannel(String label) { this.label = label; }

    public String label() { return label; }
    public State state() { return state; }
    public void registerObserver(Observer observer) { this.observer = observer; }

    /** Nothing can be sent without a transport: only an OPEN channel would accept data. */
    public boolean send(Buffer buffer) { return state == State.OPEN; }

    public void close() { setState(State.CLOSED); }

    void setState(State newState) {
        if (state == newState) return;
        state = newState;
        Observer o = observer;
        if (o != null) o.onStateChange();
    }
}
