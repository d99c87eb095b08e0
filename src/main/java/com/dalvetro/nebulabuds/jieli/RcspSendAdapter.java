package com.dalvetro.nebulabuds.jieli;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.impl.AuthDataSender;
import com.jieli.jl_rcsp.impl.RcspOpImpl;

/**
 * Routes outgoing handshake data to the manager matching type.
 */
public final class RcspSendAdapter implements AuthDataSender {

    /**
     * Selects WatchRcspManager.RcspWatchManager; any other type casts the sender to
     * WatchManagerByJL, and a sender of the wrong class throws ClassCastException.
     */
    static final int CHANNEL_RCSP_WATCH = 0;

    public final int type;
    public final RcspOpImpl sender;

    public RcspSendAdapter(RcspOpImpl sender, int type) {
        this.sender = sender;
        this.type = type;
    }

    // Forwards the data to the manager the type selects
    @Override
    public final boolean sendAuthData(BluetoothDevice device, byte[] data) {
        return type == CHANNEL_RCSP_WATCH
                ? ((WatchRcspManager.RcspWatchManager) sender).sendDataToDevice(device, data)
                : ((WatchManagerByJL) sender).sendDataToDevice(device, data);
    }
}
