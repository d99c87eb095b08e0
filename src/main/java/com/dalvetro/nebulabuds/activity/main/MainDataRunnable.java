/*
 * Deferred task carrying up to three data values for a MainActivity$32 or MainActivity target,
 * routed by action code. In the string cases all three values are strings. Action 1 reuses the
 * slots for a characteristic, a byte array in the Serializable field and a BluetoothGatt.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.io.Serializable;

public final class MainDataRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object text;
    public final Serializable url;
    public final Object value;

    public MainDataRunnable(Object target, Object text, Serializable serializable, Object value, int action) {
        this.action = action;
        this.target = target;
        this.text = text;
        this.url = serializable;
        this.value = value;
    }

    @Override
    public final void run() {
        // Any action other than 0 or 1 reports an activation failure with three strings.
        switch (this.action) {
            case 0:
                MainActivity$32.invokeLoseTipWindow((MainActivity$32) this.target, (String) this.text, (String) this.url, (String) this.value);
                return;
            case 1:
                // The argument order differs from the field order: value is the gatt, text is the
                // characteristic, url holds the payload bytes and target is the activity.
                MainActivity.writeCharacteristic((BluetoothGatt) this.value, (BluetoothGattCharacteristic) this.text, (MainActivity) this.target, (byte[]) this.url);
                return;
            default:
                MainActivity.forwardActivationFailure((MainActivity) this.target, (String) this.text, (String) this.url, (String) this.value);
                return;
        }
    }
}
