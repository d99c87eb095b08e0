// Stand-in for the Azure Speech SDK's SpeechRecognitionCanceledEventArgs (the SDK's native code can't load in the JVM): why a session was canceled.
package com.microsoft.cognitiveservices.speech;

public final class SpeechRecognitionCanceledEventArgs extends SpeechRecognitionEventArgs {
    private final CancellationDetails details;

    public SpeechRecognitionCanceledEventArgs(String sessionId, SpeechRecognitionResult result) {
        super(sessionId, result);
        this.details = CancellationDetails.fromResult(result);
    }

    public CancellationReason getReason() {
        return details.getReason();
    }

    public CancellationErrorCode getErrorCode() {
        return details.getErrorCode();
    }

    public String getErrorDetails() {
        return details.getErrorDetails();
    }
}
