/*
 * Joins the event forwarder, built on a given Handler, with the network listener interface.
 */
package com.jieli.jl_rcsp.impl;

import android.os.Handler;

import app.bluetooth.callback.EventForwarder;
import network.OnNetworkListener;

public final class NetworkListenerHub extends EventForwarder implements OnNetworkListener {
    public NetworkListenerHub(Handler handler) {
        super(handler);
    }
}
