// Stand-in for sherpa-onnx's OnlineRecognizerConfig (the library and its native code are not served here): model and endpoint settings of a streaming recognizer.
package com.k2fsa.sherpa.onnx;

public class OnlineRecognizerConfig {
    private OnlineModelConfig modelConfig = new OnlineModelConfig();
    private boolean enableEndpoint = true;
    /** Silence after speech that makes an endpoint (sherpa-onnx's usual rule 2 value). */
    private float endpointTrailingSilenceSeconds = 1.2f;

    public OnlineModelConfig getModelConfig() {
        return modelConfig;
    }

    public void setModelConfig(OnlineModelConfig modelConfig) {
        this.modelConfig = modelConfig;
    }

    public boolean getEnableEndpoint() {
        return enableEndpoint;
    }

    public float getEndpointTrailingSilenceSeconds() {
        return endpointTrailingSilenceSeconds;
    }

}
