// Stand-in for the Azure Speech SDK's CancellationErrorCode (the SDK's native code can't load in the JVM).
package com.microsoft.cognitiveservices.speech;

public enum CancellationErrorCode {
    NoError, AuthenticationFailure, BadRequest, TooManyRequests, Forbidden, ConnectionFailure,
    ServiceTimeout, ServiceError, ServiceUnavailable, RuntimeError
}
