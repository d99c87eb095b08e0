// Stand-in for WebRTC's VideoEncoderFactory (native WebRTC not usable on the JVM): marker type.
package org.webrtc;

public interface VideoEncoderFactory {
}
