// Stand-in for WebRTC's RtpSender (native WebRTC not usable on the JVM).
package org.webrtc;

public class RtpSender {
    private final MediaStreamTrack track;
    RtpSender(MediaStreamTrack track) { this.track = track; }
    public String id() { return track == null ? "" : track.id(); }
    public MediaStreamTrack track() { return track; }
}
