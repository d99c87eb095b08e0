// Stand-in for the Azure Speech SDK's SessionEventArgs (the SDK's native code can't load in the JVM): session started/stopped event data.
package com.microsoft.cognitiveservices.speech;

public class SessionEventArgs {
    private final String sessionId;

    public SessionEventArgs(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return "SessionId:" + sessionId;
    }
}
