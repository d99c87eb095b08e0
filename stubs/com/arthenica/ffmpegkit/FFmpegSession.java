// Stand-in for FFmpegKit's FFmpegSession (library not served): one run's arguments and return code.
package com.arthenica.ffmpegkit;

public class FFmpegSession {
    private final String[] arguments;
    private volatile ReturnCode returnCode;

    public FFmpegSession(String[] arguments) {
        this.arguments = arguments == null ? new String[0] : arguments.clone();
    }

    public String[] getArguments() { return arguments.clone(); }
    public ReturnCode getReturnCode() { return returnCode; }

    void complete(int code) { returnCode = new ReturnCode(code); }
}
