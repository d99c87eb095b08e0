/*
 * Passes discovery callbacks to the ClassicConnector's listener: scan status, found devices,
 * dialog requests and errors are forwarded directly. When a scan finishes and the connect
 * permission is granted, it also walks the bonded devices and reports as connectable each one that
 * is not connected and not in the connector's active device list. Such a device must also either
 * be LE or dual-mode while the scan still counts as running, or have a name that starts with the
 * configured prefix.
 */
package com.jieli.bluetooth_connect.impl;

import android.bluetooth.BluetoothDevice;

import bluetooth_callback.DialogListener;
import bluetooth_error.BluetoothError;
import bluetooth_log.BluetoothUtils;
import bluetooth_log.Logger2;
import bluetooth_permission.PermissionUtil;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

import java.util.ArrayList;

/**
 * 发现设备变化监听器实现类
 */
public final class DiscoveryListenerImpl implements DialogListener {

    public final ClassicConnector owner;

    public DiscoveryListenerImpl(ClassicConnector owner) {
        this.owner = owner;
    }

    @Override
    public void onScanStatus(boolean isScanning, boolean isFinish) {
        owner.listener.onDiscoveryStatus(isScanning, isFinish);
        // The status is forwarded before this check, so the listener hears the finish even without
        // permission or bonded devices.
        if (isFinish && PermissionUtil.hasBluetoothConnectPermission(owner.context)) {
            // Report bonded devices that are neither connected nor already cached
            ArrayList<BluetoothDevice> devices = BluetoothUtils.getBondedDevices(owner.context);
            if (null == devices) return;
            String namePrefix = owner.config.namePrefix;
            for (BluetoothDevice device : devices) {
                if (owner.isDeviceConnected(device)) continue;
                DeviceListCache cache = owner.notificationEvent;
                // listMode 0 selects primaryList and any other value selects secondaryList. A
                // fresh copy is taken for every bonded device before the contains check.
                ArrayList<BluetoothDevice> connectingList = cache.listMode == 0
                        ? new ArrayList<>(cache.primaryList) : new ArrayList<>(cache.secondaryList);
                if (!connectingList.contains(device)) {
                    int devType = device.getType();
                    // For example, isFinish true with isScanning false leaves only the name test.
                    // A bonded device named with the prefix is then reported and an unnamed one is
                    // not. A null prefix disables the name test.
                    if ((isScanning && (devType == BluetoothDevice.DEVICE_TYPE_LE || devType == BluetoothDevice.DEVICE_TYPE_DUAL))
                            || (device.getName() != null && namePrefix != null && device.getName().startsWith(namePrefix))) {
                        BleScanMessage message = new BleScanMessage();
                        message.setEnableConnect(true);
                        owner.listener.onDiscovery(device, message);
                    }
                }
            }
        }
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, BleScanMessage scanMessage) {
        owner.listener.onDiscovery(device, scanMessage);
    }

    @Override
    public void onShowDialogRequest(BluetoothDevice device, BleScanMessage scanMessage) {
        owner.listener.onShowDialog(device, scanMessage);
    }

    @Override
    public void onDiscoveryError(BluetoothError error) {
        Logger2.v("n", "onDiscoveryError", "" + error);
        // Errors are reported as scanning true and finished false, which never triggers the
        // bonded-device pass above.
        owner.listener.onDiscoveryStatus(true, false);
    }

}
