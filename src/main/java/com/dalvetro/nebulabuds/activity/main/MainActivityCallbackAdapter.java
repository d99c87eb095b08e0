/*
 * Connects three listener registrations and a permission result back to one MainActivity. These
 * are a device chosen in the link tip window, a bottom navigation selection, and the Bluetooth
 * library's send request c.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.bluetooth.BluetoothDevice;
import android.view.MenuItem;

import com.dalvetro.nebulabuds.activity.ble.BleBean;
import com.dalvetro.nebulabuds.activity.popup.LinkTipWindow;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

/**
 * One object serves three callback interfaces. Each method only forwards to the held activity.
 */
public final class MainActivityCallbackAdapter
        implements LinkTipWindow.blueShoWindowActionListener, com.jieli.bluetooth.impl.j, BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Held strongly, so the activity stays reachable for as long as any registration keeps this
     * adapter.
     */
    public final MainActivity activity;

    public MainActivityCallbackAdapter(MainActivity activity) {
        this.activity = activity;
    }

    /** connectLogic's permission answer: the granted ones, and whether all were granted. */
    public void onGranted(List<String> permissions, boolean allGranted) {
        MainActivity.invokeConnectLogicResult(activity, permissions, allGranted);
    }

    @Override
    public void onBlueDevice(BleBean device) {
        MainActivity.invokeConnectLogicBean(activity, device);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The navigation view shows the item as selected only when this returns true.
        return MainActivity.onMenuItemSelected(activity, item);
    }

    @Override
    public boolean c(BluetoothDevice device, byte[] data) {
        // The result of sendDataToDevice is returned to the Bluetooth library unchanged.
        return activity.sendDataToDevice(device, data);
    }
}
