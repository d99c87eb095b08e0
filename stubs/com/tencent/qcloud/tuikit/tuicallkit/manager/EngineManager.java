// Stand-in for TUICallKit's EngineManager (call service not served): hangup/reject end no call and answer the callback at once.
package com.tencent.qcloud.tuikit.tuicallkit.manager;

import com.tencent.qcloud.tuikit.TUICommonDefine;

public class EngineManager {
    public static final Companion Companion = new Companion();
    private static final EngineManager INSTANCE = new EngineManager();

    public static EngineManager getInstance() { return INSTANCE; }

    public void hangup(TUICommonDefine.Callback callback) { if (callback != null) callback.onSuccess(); }

    public static final class Companion {
        private Companion() { }
        public EngineManager getInstance() { return INSTANCE; }
    }
}
