// Stand-in for FFmpegKit's ReturnCode (library not served): the exit code of a run.
package com.arthenica.ffmpegkit;

public class ReturnCode {
    public static final int SUCCESS = 0;
    public static final int CANCEL = 255;
    private final int value;

    public ReturnCode(int value) { this.value = value; }

    public static boolean isSuccess(ReturnCode rc) { return rc != null && rc.value == SUCCESS; }

    public int getValue() { return value; }

    @Override public String toString() { return String.valueOf(value); }
}
