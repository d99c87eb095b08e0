// Stand-in for the Tencent AAI ASR SDK's ClientException (the SDK is not served here): a failure on the client side.
package com.tencent.aai.exception;

public class ClientException extends Exception {
    private final int code;

    public ClientException(ClientExceptionType type) {
        super(type.message);
        this.code = type.code;
    }

    public ClientException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ClientException{code=" + code + ", message=" + getMessage() + "}";
    }
}
