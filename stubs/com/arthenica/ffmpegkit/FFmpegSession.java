// Stand-in for FFmpegKit's FFmpegSession (library not served): one run's arguments, output log and return code.
package com.arthenica.ffmpegkit;

public class FFmpegSession {
    private final String[] arguments;
    private final StringBuilder output = new StringBuilder();
    private volatile ReturnCode returnCode;

    public FFmpegSession(String[] arguments) {
        this.arguments = arguments == null ? new String[0] : arguments.clone();
    }

    public String[] getArguments() { return arguments.clone(); }
    public ReturnCode getReturnCode() { return returnCode; }
    public String getOutput() { return output.toString(); }

    void appendOutput(String s) { output.append(s); }
    void complete(int code) { returnCode = new ReturnCode(code); }
}
