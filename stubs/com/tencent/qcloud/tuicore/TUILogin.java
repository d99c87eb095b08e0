// Stand-in for TUICore's TUILogin (IM sign-in service not served): signs nobody in and answers onError.
package com.tencent.qcloud.tuicore;

import android.content.Context;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {
    public static final int ERR_NO_SERVICE = 6013;

    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        if (callback != null) callback.onError(ERR_NO_SERVICE, "IM service not available");
    }

    public static String getLoginUser() { return null; }
}
