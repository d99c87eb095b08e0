// Stand-in for the Tencent AAI ASR SDK's ClientExceptionType (the SDK is not served here): client-side failure kinds with a code and message.
package com.tencent.aai.exception;

public enum ClientExceptionType {
    UNKNOWN_ERROR(-1, "unknown error"),
    INVALID_PARAMETER(-100, "invalid parameter"),
    AUDIO_SOURCE_DATA_NULL(-101, "no audio data source"),
    AUDIO_RECOGNIZE_RUNNING(-102, "a recognition is already running"),
    AUDIO_RECORD_INIT_FAILED(-103, "audio record init failed"),
    AUDIO_RECORD_START_FAILED(-104, "audio record start failed"),
    AUDIO_RECORD_MULTIPLE_START(-105, "audio record started twice");

    public final int code;
    public final String message;

    ClientExceptionType(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
