// Stand-in for the call kit's MessageClear event (call kit not served): asks listeners to clear the call transcript.
package com.tencent.qcloud.tuikit.tuicallkit.data;

public class MessageClear {
    private final boolean clear;

    public MessageClear(boolean clear) { this.clear = clear; }

}
