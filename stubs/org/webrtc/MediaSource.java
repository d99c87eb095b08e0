// Stand-in for WebRTC's MediaSource (native WebRTC not usable on the JVM).
package org.webrtc;

public class MediaSource {
    private boolean disposed;
    public void dispose() { disposed = true; }
    public boolean isDisposed() { return disposed; }
}
