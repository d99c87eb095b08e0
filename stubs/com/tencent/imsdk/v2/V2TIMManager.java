// Stand-in for the IM SDK's V2TIMManager (IM service not served): nobody is signed in, so profile queries answer onError.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMManager {
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    public static V2TIMManager getInstance() { return INSTANCE; }

    public String getLoginUser() { return null; }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (callback != null) callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in: IM service not available");
    }
}
