// Stand-in for WebRTC's AudioSource (native WebRTC not usable on the JVM).
package org.webrtc;

public class AudioSource extends MediaSource {
    AudioSource() { }
}
