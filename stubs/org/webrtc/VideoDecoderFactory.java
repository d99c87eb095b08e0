// Stand-in for WebRTC's VideoDecoderFactory (native WebRTC not usable on the JVM): marker type.
package org.webrtc;

public interface VideoDecoderFactory {
}
