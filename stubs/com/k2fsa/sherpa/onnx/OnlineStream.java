// Stand-in for sherpa-onnx's OnlineStream (the library and its native code are not served here): audio waiting to be decoded and the utterances found in it.
package com.k2fsa.sherpa.onnx;

import java.util.ArrayDeque;

import standin.speech.Segmenter;
import standin.speech.Utterance;

public class OnlineStream {
    final ArrayDeque<short[]> pending = new ArrayDeque<>();
    Segmenter segmenter;
    Utterance open;
    Utterance done;
    private final int endpointMs;

    OnlineStream(int endpointMs) {
        this.endpointMs = endpointMs;
        resetDecoder();
    }

    void resetDecoder() {
        open = null;
        done = null;
        segmenter = new Segmenter(endpointMs, 20000, new Segmenter.Sink() {
            @Override
            public void partial(Utterance u) {
                open = u;
            }

            @Override
            public void complete(Utterance u) {
                open = null;
                if (done == null) done = u;
            }
        });
    }

    /** Takes float samples in [-1, 1] at any rate; they are resampled (linear) to 16 kHz. */
    public synchronized void acceptWaveform(float[] samples, int sampleRate) {
        int outLen = (int) ((long) samples.length * Utterance.SAMPLE_RATE / sampleRate);
        short[] out = new short[outLen];
        for (int i = 0; i < outLen; i++) {
            double pos = (double) i * sampleRate / Utterance.SAMPLE_RATE;
            int a = (int) pos;
            int b = Math.min(samples.length - 1, a + 1);
            double v = samples[a] + (samples[b] - samples[a]) * (pos - a);
            out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(v * 32768)));
        }
        pending.add(out);
    }

    public void release() {
        pending.clear();
    }
}
