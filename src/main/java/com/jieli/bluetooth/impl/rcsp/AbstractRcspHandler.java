/*
 * Holds the shared state that every RCSP command handler works from. The constructor captures
 * three things once: the protocol object passed in, the status cache that protocol hands out, and
 * the history-store singleton. Listener registration and removal go straight to the protocol, so a
 * handler keeps no listener list of its own.
 */
package com.jieli.bluetooth.impl.rcsp;

import app.devicehistory.DeviceInfoCache;
import app.devicehistory.HistoryDeviceStore;
import operation.RcspOperation;
import rcsp.VoiceEventCallback;
import app.util.LogUtil2;

/**
 * RCSP功能命令封装基类
 */
public abstract class AbstractRcspHandler implements RcspOperation {
    /**
     * Uses the runtime subclass's simple name, so log lines name the concrete handler rather than
     * this base class.
     */
    public final String TAG = getClass().getSimpleName();
    public final RcspProtocol rcspManager;
    public final DeviceInfoCache statusManager;
    public final HistoryDeviceStore settings;

    public AbstractRcspHandler(RcspProtocol rcspManager) {
        this.rcspManager = rcspManager;
        // Read from the protocol at construction time; a null rcspManager makes this line throw.
        this.statusManager = rcspManager.getStatusManager();
        this.settings = HistoryDeviceStore.getInstance();
        LogUtil2.logDebug(TAG, "init","clazz : "+this);
    }


    /**
     * 注册RCSP通道监听
     *
     * @param callback 监听对象
     */
    @Override
    public void registerOnRcspEventListener(VoiceEventCallback callback) {
        // Callers must unregister through the same protocol instance to stop receiving events.
        rcspManager.registerOnRcspEventListener(callback);
    }

    /**
     * 取消注册RCSP通道监听
     *
     * @param callback 监听对象
     */
    @Override
    public void unregisterOnRcspEventListener(VoiceEventCallback callback) {
        rcspManager.unregisterOnRcspEventListener(callback);
    }


}
