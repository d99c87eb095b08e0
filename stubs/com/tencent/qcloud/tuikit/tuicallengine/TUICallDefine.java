// Stand-in for TUICallKit's TUICallDefine (call kit not served): media type, role and call parameters.
package com.tencent.qcloud.tuikit.tuicallengine;

public class TUICallDefine {
    public enum MediaType { Unknown, Audio, Video }

    public enum Role { None, Caller, Called }

    public static class CallParams {
        public int timeout = 30;
    }
}
