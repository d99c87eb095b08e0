// Stand-in for WebRTC's JavaAudioDeviceModule (native WebRTC not usable on the JVM): records the options, opens no audio device.
package org.webrtc.audio;

import android.content.Context;

public class JavaAudioDeviceModule implements AudioDeviceModule {
    public final boolean hardwareAec;
    public final boolean hardwareNs;

    private JavaAudioDeviceModule(Builder b) { hardwareAec = b.aec; hardwareNs = b.ns; }

    public static Builder builder(Context context) { return new Builder(); }

    @Override public void release() { }

    public static class Builder {
        private boolean aec;
        private boolean ns;
        public Builder setUseHardwareAcousticEchoCanceler(boolean use) { aec = use; return this; }
        public Builder setUseHardwareNoiseSuppressor(boolean use) { ns = use; return this; }
        public JavaAudioDeviceModule createAudioDeviceModule() { return new JavaAudioDeviceModule(this); }
    }
}
