// Stand-in for sherpa-onnx's OnlineModelConfig (the library and its native code are not served here): the model files and type of a streaming recognizer.
package com.k2fsa.sherpa.onnx;

public class OnlineModelConfig {
    private OnlineTransducerModelConfig transducer = new OnlineTransducerModelConfig();
    private String tokens = "";
    private String modelType = "";
    private boolean debug;

    public OnlineTransducerModelConfig getTransducer() {
        return transducer;
    }

    public void setTransducer(OnlineTransducerModelConfig transducer) {
        this.transducer = transducer;
    }

    public String getTokens() {
        return tokens;
    }

    public void setTokens(String tokens) {
        this.tokens = tokens;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
