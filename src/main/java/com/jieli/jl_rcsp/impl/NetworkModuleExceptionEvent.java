package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

import app.device2.ListenerAction;
import com.jieli.jl_rcsp.model.device.settings.v0.NetworkInfo;
import event.CallbackEvent;
import watchfile.NetworkEventCallback;

/**
 * Carries one device and its network info. invoke calls the callback directly, and accept
 * delivers it to a network listener.
 */
public final class NetworkModuleExceptionEvent implements CallbackEvent, ListenerAction {
    public final BluetoothDevice device;
    public final NetworkInfo info;

    public NetworkModuleExceptionEvent(BluetoothDevice bluetoothDevice, NetworkInfo networkInfo) {
        this.device = bluetoothDevice;
        this.info = networkInfo;
    }

    @Override
    public final void invoke(NetworkEventCallback callback) {
        callback.onNetworkModuleException(this.device, this.info);
    }

    @Override
    public final void accept(Object listener) {
        // The listener must be a NetworkEventCallback; any other type throws ClassCastException.
        invoke((NetworkEventCallback) listener);
    }
}
