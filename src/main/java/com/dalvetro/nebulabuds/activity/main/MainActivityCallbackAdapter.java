package com.dalvetro.nebulabuds.activity.main;

import android.bluetooth.BluetoothDevice;
import android.view.MenuItem;

import com.dalvetro.nebulabuds.activity.ble.BleBean;
import com.dalvetro.nebulabuds.activity.popup.LinkTipWindow;

import java.util.ArrayList;
import java.util.List;

import navigation.MenuItemSelectionListener;
import permission.PermissionCallback;

/**
 * One object serves four callback interfaces. Each method only forwards to the held activity.
 */
public final class MainActivityCallbackAdapter
        implements PermissionCallback, LinkTipWindow.blueShoWindowActionListener, com.jieli.bluetooth.impl.j, MenuItemSelectionListener {
    public final MainActivity activity;

    public MainActivityCallbackAdapter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(List permissions, boolean allGranted) {
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        MainActivity.invokeConnectLogicResult(activity, (ArrayList<String>) permissions, allGranted);
    }

    @Override
    public void onBlueDevice(BleBean device) {
        MainActivity.invokeConnectLogicBean(activity, device);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return MainActivity.onMenuItemSelected(activity, item);
    }

    @Override
    public boolean c(BluetoothDevice device, byte[] data) {
        // Returns whatever sendDataToDevice reports for the given device and bytes.
        return activity.sendDataToDevice(device, data);
    }
}
