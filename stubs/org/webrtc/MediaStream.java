// Stand-in for WebRTC's MediaStream (native WebRTC not usable on the JVM).
package org.webrtc;

public class MediaStream {
    private final String id;
    public MediaStream(String id) { this.id = id; }
    public String getId() { return id; }
}
