// Stand-in for TRTC's TRTCCloudDef (RTC not served): room entry parameters and the constants callers pass.
package com.tencent.trtc;

public class TRTCCloudDef {

    public static class TRTCParams {
        public int sdkAppId;
        public String userId = "";
        public String userSig = "";
        public int roomId;
        public String strRoomId = "";
        public int role;
    }
}
