// Stand-in for WebRTC's MediaStreamTrack (native WebRTC not usable on the JVM): id, kind and enabled flag.
package org.webrtc;

public class MediaStreamTrack {
    private final String id;
    private final String kind;
    private boolean enabled = true;
    private boolean disposed;

    protected MediaStreamTrack(String id, String kind) { this.id = id; this.kind = kind; }

    public String id() { return id; }
    public String kind() { return kind; }
    public boolean enabled() { return enabled; }
    public boolean setEnabled(boolean enable) { enabled = enable; return true; }
    public void dispose() { disposed = true; }
    public boolean isDisposed() { return disposed; }
}
