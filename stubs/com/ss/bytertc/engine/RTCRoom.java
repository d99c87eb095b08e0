// Stand-in for Volcengine RTC's RTCRoom (RTC service not served): joinRoom reports a failed room state; nothing is published or received.
package com.ss.bytertc.engine;

import android.os.Handler;
import android.os.Looper;
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;

public class RTCRoom {
    /** Room state the handler gets: joining failed because no RTC service is reachable. */
    public static final int STATE_JOIN_FAILED_NO_SERVICE = -1000;
    private final String roomId;
    private IRTCRoomEventHandler handler;
    private boolean publishStreamAudio;
    private boolean publishScreenAudio;
    private boolean destroyed;

    RTCRoom(String roomId) { this.roomId = roomId; }

    public int setRTCRoomEventHandler(IRTCRoomEventHandler handler) { this.handler = handler; return 0; }

    public int joinRoom(String token, UserInfo userInfo, RTCRoomConfig config) {
        if (destroyed) return -1;
        final IRTCRoomEventHandler h = handler;
        final String uid = userInfo == null ? null : userInfo.getUid();
        if (h != null) {
            new Handler(Looper.getMainLooper()).post(() -> h.onRoomStateChanged(roomId, uid,
                    STATE_JOIN_FAILED_NO_SERVICE, "{\"error\":\"RTC service not available\"}"));
        }
        return 0;
    }

    public int leaveRoom() { return 0; }
    public int publishStreamAudio(boolean publish) { publishStreamAudio = publish; return 0; }
    public int publishScreenAudio(boolean publish) { publishScreenAudio = publish; return 0; }
    public void destroy() { destroyed = true; handler = null; }
}
