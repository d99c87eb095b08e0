// Stand-in for TRTC's TRTCCloudListener (RTC not served): room event callbacks, all empty by default.
package com.tencent.trtc;

import android.os.Bundle;

public abstract class TRTCCloudListener {
    public void onError(int errCode, String errMsg, Bundle extraInfo) { }
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) { }
    public void onEnterRoom(long result) { }
    public void onExitRoom(int reason) { }
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) { }
}
