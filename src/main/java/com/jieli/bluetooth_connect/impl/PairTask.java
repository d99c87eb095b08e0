/*
 * Holds a device together with an operation code fixed at construction, plus a pairWay value that
 * stays mutable and starts at 0.
 */
package com.jieli.bluetooth_connect.impl;

import android.bluetooth.BluetoothDevice;

public final class PairTask {
    public final int mOp;
    public final BluetoothDevice mDevice;
    public int pairWay = 0;

    public PairTask(BluetoothDevice device, int op) {
        mOp = op;
        mDevice = device;
    }

    @Override
    public final String toString() {
        return "PairTask{" +
                "mOp=" + mOp +
                ", mDevice=" + mDevice +
                ", pairWay=" + pairWay +
                '}';
    }
}
