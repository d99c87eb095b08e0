// Stand-in for WebRTC's DefaultVideoDecoderFactory (native WebRTC not usable on the JVM): decodes nothing.
package org.webrtc;

public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
    public final EglBase.Context eglContext;
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) { this.eglContext = eglContext; }
}
