// Stand-in for the Azure Speech SDK's CancellationReason (the SDK's native code can't load in the JVM).
package com.microsoft.cognitiveservices.speech;

public enum CancellationReason {
    Error, EndOfStream, CancelledByUser
}
