// Stand-in for sherpa-onnx's OnlineRecognizerResult (the library and its native code are not served here): the text decoded so far.
package com.k2fsa.sherpa.onnx;

public class OnlineRecognizerResult {
    private final String text;

    public OnlineRecognizerResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
