// Stand-in for the RCSP SDK's data-sender interface as MainActivityCallbackAdapter names it (SDK not served): writes bytes to the device.
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothDevice;

public interface j {
    boolean c(BluetoothDevice device, byte[] data);
}
