// Stand-in for the call kit's MessageEvent (call kit not served): the call transcript list, posted on the event bus.
package com.tencent.qcloud.tuikit.tuicallkit.data;

import java.util.List;

public class MessageEvent {
    private final List<MessageItem> messageList;

    public MessageEvent(List<MessageItem> messageList) { this.messageList = messageList; }

}
