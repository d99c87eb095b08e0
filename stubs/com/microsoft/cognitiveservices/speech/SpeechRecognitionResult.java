// Stand-in for the Azure Speech SDK's SpeechRecognitionResult (the SDK's native code can't load in the JVM).
package com.microsoft.cognitiveservices.speech;

public final class SpeechRecognitionResult extends RecognitionResult {
    public SpeechRecognitionResult(ResultReason reason, String text, long offsetTicks, long durationTicks) {
        super(reason, text, offsetTicks, durationTicks);
    }
}
