/*
 * Turns setting functions from DeviceSettingsManager into events for WatchOpImpl's network
 * listeners. Only a NetworkFunction with a non-null g is used. A NetworkInfo is stored on the
 * device's DeviceInfo and dispatched as a NetworkModuleExceptionEvent. A NetworkOTAState is
 * dispatched and logged. Plain setting data is ignored.
 */
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

import app.bluetooth.callback.EventForwarder;
import app.parcel2.DeviceInfo;
import app.util.JLog;
import com.jieli.jl_rcsp.model.device.settings.SettingData;
import com.jieli.jl_rcsp.model.device.settings.v0.NetworkBase;
import com.jieli.jl_rcsp.model.device.settings.v0.NetworkFunction;
import com.jieli.jl_rcsp.model.device.settings.v0.NetworkInfo;
import com.jieli.jl_rcsp.model.device.settings.v0.NetworkOTAState;
import com.jieli.jl_rcsp.model.device.settings.v0.SettingFunction;
import settings.OnSettingFunctionListener;

public final class NetworkSettingListener implements OnSettingFunctionListener {
    public final WatchOpImpl watchOpImpl;

    public NetworkSettingListener(WatchOpImpl watchOpImpl) {
        this.watchOpImpl = watchOpImpl;
    }

    @Override
    public final void onSettingFunction(BluetoothDevice bluetoothDevice, SettingFunction settingFunction) {
        // Other SettingFunction types are ignored.
        if (settingFunction instanceof NetworkFunction) {
            NetworkBase networkBase = ((NetworkFunction) settingFunction).g;
            if (networkBase == null) {
                return;
            }
            WatchOpImpl watchOpImpl = this.watchOpImpl;
            if (networkBase instanceof NetworkInfo) {
                NetworkInfo networkInfo = (NetworkInfo) networkBase;
                DeviceInfo deviceInfo = watchOpImpl.rcsp.getDeviceInfo(bluetoothDevice);
                // Without a DeviceInfo for this device nothing is stored, but the event is still
                // dispatched.
                if (deviceInfo != null) {
                    deviceInfo.networkInfo = networkInfo;
                }
                EventForwarder eventForwarder = watchOpImpl.networkListeners;
                eventForwarder.dispatch(new NetworkModuleExceptionEvent(bluetoothDevice, networkInfo));
            } else if (networkBase instanceof NetworkOTAState) {
                NetworkOTAState networkOTAState = (NetworkOTAState) networkBase;
                EventForwarder eventForwarder2 = watchOpImpl.networkListeners;
                eventForwarder2.dispatch(new androidx.camera.camera2.interop.e(17, bluetoothDevice, networkOTAState));
                // The flag in this log is a constant, so it always reads false.
                String message = networkOTAState + ", isNetworkOTA = " + false;
                JLog.logDebug(watchOpImpl.tag, "onSettingFunction", message);
            }
        }
    }

    /**
     * Left empty: only setting functions are handled.
     */
    @Override
    public final void onSettingData(BluetoothDevice bluetoothDevice, SettingData settingData) {
    }
}
