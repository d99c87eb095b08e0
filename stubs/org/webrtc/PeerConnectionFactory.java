// Stand-in for WebRTC's PeerConnectionFactory (native WebRTC not usable on the JVM): builds the stand-in peer connections, sources and tracks.
package org.webrtc;

import android.content.Context;
import org.webrtc.audio.AudioDeviceModule;

public class PeerConnectionFactory {
    private static volatile boolean initialized;

    public static class InitializationOptions {
        final Context context;
        private InitializationOptions(Context context) { this.context = context; }
        public static Builder builder(Context context) { return new Builder(context); }

        public static class Builder {
            private final Context context;
            Builder(Context context) { this.context = context; }
            public InitializationOptions createInitializationOptions() { return new InitializationOptions(context); }
        }
    }

    public static class Options {
    }

    /**
     * The options, audio module and codec factories set here are stored but never passed on.
     */
    public static class Builder {
        private Options options;
        private AudioDeviceModule audioDeviceModule;
        private VideoEncoderFactory encoderFactory;
        private VideoDecoderFactory decoderFactory;

        public Builder setOptions(Options options) { this.options = options; return this; }
        public Builder setAudioDeviceModule(AudioDeviceModule module) { this.audioDeviceModule = module; return this; }
        public Builder setVideoEncoderFactory(VideoEncoderFactory f) { this.encoderFactory = f; return this; }
        public Builder setVideoDecoderFactory(VideoDecoderFactory f) { this.decoderFactory = f; return this; }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (!initialized) {
                throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
            }
            return new PeerConnectionFactory();
        }
    }

    private boolean disposed;
    private int trackCount;

    /**
     * Ignores the options and loads nothing; it only lets the builder succeed.
     */
    public static void initialize(InitializationOptions options) { initialized = true; }

    public static Builder builder() { return new Builder(); }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration config, PeerConnection.Observer observer) {
        if (disposed) throw new IllegalStateException("PeerConnectionFactory has been disposed.");
        return new PeerConnection(config, observer);
    }

    /**
     * The constraints are ignored, and the track is not tied to its source, unlike the library.
     */
    public AudioSource createAudioSource(MediaConstraints constraints) { return new AudioSource(); }

    public AudioTrack createAudioTrack(String id, AudioSource source) { trackCount++; return new AudioTrack(id); }

    public void dispose() { disposed = true; }
}
