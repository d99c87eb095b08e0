// Stand-in for Volcengine RTC's IRTCRoomEventHandler (RTC not served): room callbacks, empty by default.
package com.ss.bytertc.engine.handler;

import com.ss.bytertc.engine.UserInfo;
import java.nio.ByteBuffer;

public abstract class IRTCRoomEventHandler {
    public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) { }
    public void onUserJoined(UserInfo userInfo, int elapsed) { }
    public void onUserLeave(String uid, int reason) { }
    public void onUserPublishStreamAudio(String roomId, String uid, boolean isPublish) { }
    public void onUserPublishScreenAudio(String roomId, String uid, boolean isPublish) { }
    public void onRoomBinaryMessageReceived(String uid, ByteBuffer message) { }
}
