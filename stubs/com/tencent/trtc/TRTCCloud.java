// Stand-in for TRTC's TRTCCloud (RTC service not served): enterRoom fails with onError and onEnterRoom(-1); nothing is sent or received.
package com.tencent.trtc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TRTCCloud {
    public static final int ERR_ROOM_ENTER_FAIL = -3301;
    private static TRTCCloud instance;
    private final List<TRTCCloudListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean inRoom;
    private boolean localAudio;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public void addListener(TRTCCloudListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(TRTCCloudListener listener) { listeners.remove(listener); }

    public void setListener(TRTCCloudListener listener) { listeners.clear(); addListener(listener); }

    /** No RTC service here: reports the failure the way the SDK does (onError, then onEnterRoom with a negative result). */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        main.post(() -> {
            for (TRTCCloudListener l : listeners) {
                l.onError(ERR_ROOM_ENTER_FAIL, "RTC service not available", new Bundle());
                l.onEnterRoom(ERR_ROOM_ENTER_FAIL);
            }
        });
    }

    public void exitRoom() {
        boolean was = inRoom;
        inRoom = false;
        localAudio = false;
        if (was) main.post(() -> { for (TRTCCloudListener l : listeners) l.onExitRoom(0); });
    }

    public void startLocalAudio(int quality) { localAudio = inRoom; }
    public void muteRemoteAudio(String userId, boolean mute) { }

    /** Outside a room nothing can be sent: false. */
    public boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable, boolean ordered) { return inRoom; }
}
