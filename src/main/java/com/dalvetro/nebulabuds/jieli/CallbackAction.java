/*
 * Reports watch system initialisation with value 0 to the given callback; a null callback is
 * ignored.
 */
package com.dalvetro.nebulabuds.jieli;

/**
 * 通知手表系统初始化的回调动作
 */
public final class CallbackAction implements WatchManager.WatchCallbackAction {

    @Override
    public final void run(OnWatchCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onWatchSystemInit(0);
    }
}
