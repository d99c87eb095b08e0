/*
 * Defers one of six calls until run, chosen by kind, among handlers on DeviceGattCallback,
 * BudsDataCallback, two MainActivity inner classes, CameraXActivity and MainActivity. The three
 * Object slots hold whatever the chosen call needs and are cast at run time, so constructor
 * arguments must match the types that kind expects.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.view.View;
import android.widget.PopupWindow;

public final class BluetoothWriteRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object target;
    public final Object second;

    public BluetoothWriteRunnable(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.target = obj;
        this.first = obj2;
        this.second = obj3;
    }

    /**
     * Fixes kind at 5, which the switch sends to its default branch; the byte array goes into
     * target, not first.
     */
    public BluetoothWriteRunnable(BluetoothGattCharacteristic bluetoothGattCharacteristic, byte[] bArr, BluetoothGatt bluetoothGatt) {
        this.kind = 5;
        this.first = bluetoothGattCharacteristic;
        this.target = bArr;
        this.second = bluetoothGatt;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DeviceGattCallback.sendInitBytes((DeviceGattCallback) this.target, (BluetoothGattCharacteristic) this.first, (BluetoothGatt) this.second);
                return;
            case 1:
                BudsDataCallback.onResult((BudsDataCallback) this.target, (String) this.first, (String) this.second);
                return;
            case 2:
                MainActivity$32.runSuccessImage((MainActivity$32) this.target, (String) this.first, (String) this.second);
                return;
            case 3:
                MainActivity$41.onResult((MainActivity$41) this.target, (String) this.first, (String) this.second);
                return;
            case 4:
                // Here target holds the popup and second holds the activity, so the receiver sits
                // in a different slot than in the other kinds.
                CameraXActivity.showPopupCentered((PopupWindow) this.target, (View) this.first, (CameraXActivity) this.second);
                return;
            default:
                // Any kind outside 0 to 4 lands here and expects the slot layout set by the
                // byte-array constructor.
                MainActivity.retryWriteStatic((BluetoothGattCharacteristic) this.first, (byte[]) this.target, (BluetoothGatt) this.second);
                return;
        }
    }
}
