// Stand-in for sherpa-onnx's OnlineRecognizer (the library and its native code are not served here): streaming recognition with text computed from the audio (standin.speech rules) instead of an ONNX model.
package com.k2fsa.sherpa.onnx;

import android.content.res.AssetManager;

import java.io.File;

/**
 * The model files named in the config must exist (they are not read). decode() runs the stream's
 * waiting audio through the utterance splitter; an endpoint is an utterance closed by
 * endpointTrailingSilenceSeconds of silence (default 1.2 s) or 20 s of length. getResult gives the
 * ended utterance's text until reset(), else the open utterance's partial text, else "". The text
 * has no punctuation, as a transducer model's has none.
 */
public class OnlineRecognizer {
    private final int endpointMs;

    public OnlineRecognizer(AssetManager assetManager, OnlineRecognizerConfig config) {
        OnlineModelConfig m = config.getModelConfig();
        OnlineTransducerModelConfig t = m.getTransducer();
        for (String path : new String[] {t.getEncoder(), t.getDecoder(), t.getJoiner(), m.getTokens()}) {
            if (assetManager == null && (path == null || !new File(path).isFile())) {
                throw new IllegalArgumentException("Model file not found: " + path);
            }
        }
        endpointMs = config.getEnableEndpoint() ? Math.round(config.getEndpointTrailingSilenceSeconds() * 1000) : 20000;
    }

    public OnlineStream createStream(String hotwords) {
        return new OnlineStream(endpointMs);
    }

    public boolean isReady(OnlineStream stream) {
        synchronized (stream) {
            return !stream.pending.isEmpty();
        }
    }

    public void decode(OnlineStream stream) {
        synchronized (stream) {
            short[] chunk = stream.pending.poll();
            if (chunk != null) stream.segmenter.feed(chunk, chunk.length);
        }
    }

    public boolean isEndpoint(OnlineStream stream) {
        synchronized (stream) {
            return stream.done != null;
        }
    }

    public OnlineRecognizerResult getResult(OnlineStream stream) {
        synchronized (stream) {
            if (stream.done != null) return new OnlineRecognizerResult(stream.done.partialText());
            if (stream.open != null) return new OnlineRecognizerResult(stream.open.partialText());
            return new OnlineRecognizerResult("");
        }
    }

    public void reset(OnlineStream stream) {
        synchronized (stream) {
            stream.resetDecoder();
        }
    }

    public void release() {
    }
}
