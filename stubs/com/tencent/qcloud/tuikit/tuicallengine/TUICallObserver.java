// Stand-in for TUICallKit's TUICallObserver (call kit not served): call event callbacks, all empty by default.
package com.tencent.qcloud.tuikit.tuicallengine;

import com.tencent.qcloud.tuikit.TUICommonDefine;

public abstract class TUICallObserver {
    public void onError(int code, String msg) { }
    public void onCallCancelled(String callerId) { }
    public void onCallBegin(TUICommonDefine.RoomId roomId, TUICallDefine.MediaType callMediaType,
            TUICallDefine.Role callRole) { }
    public void onCallEnd(TUICommonDefine.RoomId roomId, TUICallDefine.MediaType callMediaType,
            TUICallDefine.Role callRole, long totalTime) { }
    public void onUserReject(String userId) { }
    public void onUserLeave(String userId) { }
}
