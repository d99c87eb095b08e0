/*
 * Routes packets the RCSP library hands it to a sender's sendDataToDevice; WatchRcspManager builds
 * it with type 0, so auth packets enter that class's chunked send queue.
 */
package com.dalvetro.nebulabuds.jieli;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.impl.n_2;
import com.jieli.jl_rcsp.impl.x_2;

public final class RcspSendAdapter implements n_2 {

    static final int CHANNEL_RCSP_WATCH = 0;

    public final int type;
    public final x_2 sender;

    public RcspSendAdapter(x_2 sender, int type) {
        this.sender = sender;
        this.type = type;
    }

    // Forwards the data to the manager the type selects
    @Override
    public final boolean b(BluetoothDevice device, byte[] data) {
        // Any type other than 0 casts the sender to WatchManagerByJL, so a sender of the other
        // class fails here with a ClassCastException.
        return type == CHANNEL_RCSP_WATCH
                ? ((WatchRcspManager.RcspWatchManager) sender).sendDataToDevice(device, data)
                : ((WatchManagerByJL) sender).sendDataToDevice(device, data);
    }
}
