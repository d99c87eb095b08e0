// Stand-in for the Azure Speech SDK's SpeechRecognitionEventArgs (the SDK's native code can't load in the JVM): recognizing/recognized event data.
package com.microsoft.cognitiveservices.speech;

public class SpeechRecognitionEventArgs extends RecognitionEventArgs {
    private final SpeechRecognitionResult result;

    public SpeechRecognitionEventArgs(String sessionId, SpeechRecognitionResult result) {
        super(sessionId, result.getOffset());
        this.result = result;
    }

    public SpeechRecognitionResult getResult() {
        return result;
    }
}
