/*
 * Sets up watch network handling on an AudioBufferFactory. The constructor registers an RCSP
 * callback, gets the DeviceSettingsManager for that factory, initializes RcspDataSender and
 * attaches a NetworkSettingListener, which dispatches through a NetworkListenerHub. Listeners
 * added here receive those dispatched events.
 */
package com.jieli.jl_rcsp.impl;

import android.os.Handler;
import android.os.Looper;

import network.NetworkListenerRegistry;
import network.OnNetworkListener;

public final class WatchOpImpl implements NetworkListenerRegistry {
    public static volatile WatchOpImpl instance;
    public final String tag = WatchOpImpl.class.getSimpleName();
    public final AudioBufferFactory rcsp;
    public final NetworkListenerHub networkListeners;
    public final DeviceSettingsManager settings;

    public WatchOpImpl(AudioBufferFactory audioBufferFactory) {
        Handler handler = new Handler(Looper.getMainLooper(), new androidx.media3.common.util.a_2(this, 6));
        RcspCallbackAdapter rcspCallback = new RcspCallbackAdapter(this, 1);
        NetworkSettingListener networkSettingListener = new NetworkSettingListener(this);
        // Null is rejected before anything is registered or stored.
        if (audioBufferFactory == null) {
            throw new NullPointerException("WatchOpImpl can not be null.");
        }
        this.rcsp = audioBufferFactory;
        audioBufferFactory.registerOnRcspCallback(rcspCallback);
        this.settings = DeviceSettingsManager.getInstance(audioBufferFactory);
        RcspDataSender.init(audioBufferFactory);
        // This is assigned before the settings listener is added, since that listener dispatches
        // through networkListeners.
        this.networkListeners = new NetworkListenerHub(handler);
        this.settings.addOnSettingFunctionListener(networkSettingListener);
    }

    @Override
    public final void addOnNetworkListener(OnNetworkListener listener) {
        this.networkListeners.addListener(listener);
    }

    @Override
    public final void removeOnNetworkListener(OnNetworkListener listener) {
        this.networkListeners.removeListener(listener);
    }
}
