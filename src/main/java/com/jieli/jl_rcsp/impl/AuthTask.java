/*
 * Holds one device's authentication state, which AuthMessageHandler reads and updates through
 * RcspAuth's task map.
 */
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

import app.util.HexUtils;

public final class AuthTask {

    public BluetoothDevice device;

    public boolean authProgressResult;

    /**
     * When true, message 18 reports no timeout.
     */
    public boolean authDevice;

    /**
     * Bytes sent again on each retry.
     */
    public byte[] randomData;

    /**
     * Resends so far; the handler stops at 2.
     */
    public int retryNum;

    @Override
    public final String toString() {
        return new StringBuilder("AuthTask{device=").append(device)
                .append(", isAuthProgressResult=").append(authProgressResult)
                .append(", isAuthDevice=").append(authDevice)
                .append(", randomData=").append(HexUtils.bytesToHex(randomData))
                .append(", retryNum=").append(retryNum).append('}').toString();
    }
}
