// Stand-in for WebRTC's AudioDeviceModule (native WebRTC not usable on the JVM).
package org.webrtc.audio;

public interface AudioDeviceModule {
    void release();
}
