// Stand-in for the Tencent AAI ASR SDK's ServerException (the SDK is not served here): a failure reported by the service (never raised by the stand-in, which has no service).
package com.tencent.aai.exception;

public class ServerException extends Exception {
    private final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ServerException{code=" + code + ", message=" + getMessage() + "}";
    }
}
