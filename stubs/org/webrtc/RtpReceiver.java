// Stand-in for WebRTC's RtpReceiver (native WebRTC not usable on the JVM).
package org.webrtc;

public class RtpReceiver {
    private final String id;
    private final MediaStreamTrack track;
    public RtpReceiver(String id, MediaStreamTrack track) { this.id = id; this.track = track; }
    public String id() { return id; }
    public MediaStreamTrack track() { return track; }
}
