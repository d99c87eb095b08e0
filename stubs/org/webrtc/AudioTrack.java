// Stand-in for WebRTC's AudioTrack (native WebRTC not usable on the JVM).
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) { super(id, "audio"); }
}
