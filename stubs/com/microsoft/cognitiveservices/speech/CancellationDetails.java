// Stand-in for the Azure Speech SDK's CancellationDetails (the SDK's native code can't load in the JVM): reason, code and text of a canceled result.
package com.microsoft.cognitiveservices.speech;

public final class CancellationDetails {
    private final CancellationReason reason;
    private final CancellationErrorCode errorCode;
    private final String errorDetails;

    private CancellationDetails(CancellationReason reason, CancellationErrorCode errorCode, String errorDetails) {
        this.reason = reason;
        this.errorCode = errorCode;
        this.errorDetails = errorDetails;
    }

    /** Reads the cancellation that the stand-in recognizers store in a Canceled result's properties. */
    public static CancellationDetails fromResult(RecognitionResult result) {
        PropertyCollection p = result.getProperties();
        CancellationReason reason = CancellationReason.Error;
        CancellationErrorCode code = CancellationErrorCode.NoError;
        try {
            reason = CancellationReason.valueOf(p.getProperty(PropertyId.CancellationDetails_Reason));
        } catch (IllegalArgumentException ignored) {
        }
        try {
            code = CancellationErrorCode.valueOf(p.getProperty(PropertyId.CancellationDetails_ReasonText));
        } catch (IllegalArgumentException ignored) {
        }
        return new CancellationDetails(reason, code, p.getProperty(PropertyId.CancellationDetails_ReasonDetailedText));
    }

    /** Marks a Canceled result with its reason, code and details (used by the stand-in recognizers). */
    public static void store(RecognitionResult result, CancellationReason reason, CancellationErrorCode code, String details) {
        PropertyCollection p = result.getProperties();
        p.setProperty(PropertyId.CancellationDetails_Reason, reason.name());
        p.setProperty(PropertyId.CancellationDetails_ReasonText, code.name());
        p.setProperty(PropertyId.CancellationDetails_ReasonDetailedText, details == null ? "" : details);
    }

    public CancellationReason getReason() {
        return reason;
    }

    public CancellationErrorCode getErrorCode() {
        return errorCode;
    }

    public String getErrorDetails() {
        return errorDetails;
    }

    @Override
    public String toString() {
        return "CancellationReason:" + reason + " ErrorCode:" + errorCode + " ErrorDetails:" + errorDetails;
    }
}
