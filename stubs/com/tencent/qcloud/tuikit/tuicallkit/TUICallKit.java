// Stand-in for TUICallKit (call service not served): settings are kept; call() reaches no one and reports the failure to the engine's observers.
package com.tencent.qcloud.tuikit.tuicallkit;

import android.content.Context;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallEngine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallObserver;

public class TUICallKit {
    public static final int ERROR_NO_SERVICE = -1001;
    private static TUICallKit instance;
    private final Context context;
    private boolean floatWindow;
    private boolean virtualBackground;
    private boolean incomingBanner;

    private TUICallKit(Context context) { this.context = context; }

    public static synchronized TUICallKit createInstance(Context context) {
        if (instance == null) instance = new TUICallKit(context == null ? null : context.getApplicationContext());
        return instance;
    }

    public void enableFloatWindow(boolean enable) { floatWindow = enable; }
    public void enableVirtualBackground(boolean enable) { virtualBackground = enable; }
    public void enableIncomingBanner(boolean enable) { incomingBanner = enable; }

    /** No call service here: observers get onError and no call begins. */
    public void call(String userId, TUICallDefine.MediaType mediaType) {
        for (TUICallObserver o : TUICallEngine.createInstance(context).getObservers()) {
            o.onError(ERROR_NO_SERVICE, "call service not available");
        }
    }
}
