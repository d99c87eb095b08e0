// Stand-in for TUICallKit's TUICommonDefine (call kit not served): room id and callback types.
package com.tencent.qcloud.tuikit;

public class TUICommonDefine {
    public static class RoomId {
        public int intRoomId;
        public String strRoomId = "";
    }

    public interface Callback {
        void onSuccess();
        void onError(int errCode, String errMsg);
    }
}
