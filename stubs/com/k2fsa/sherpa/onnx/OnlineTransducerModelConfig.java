// Stand-in for sherpa-onnx's OnlineTransducerModelConfig (the library and its native code are not served here): paths of the transducer model files.
package com.k2fsa.sherpa.onnx;

public class OnlineTransducerModelConfig {
    private String encoder = "";
    private String decoder = "";
    private String joiner = "";

    public String getEncoder() {
        return encoder;
    }

    public void setEncoder(String encoder) {
        this.encoder = encoder;
    }

    public String getDecoder() {
        return decoder;
    }

    public void setDecoder(String decoder) {
        this.decoder = decoder;
    }

    public String getJoiner() {
        return joiner;
    }

    public void setJoiner(String joiner) {
        this.joiner = joiner;
    }
}
