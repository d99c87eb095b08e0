/*
 * Wires a TWS-aware RCSP handler to its protocol. The constructor registers a mode-0
 * RcspCallbackAdapter for raw commands and a VoiceFunctionListener for voice-function events, both
 * bound to this instance viewed as an RcspSessionManager. TWS listeners live in a dispatcher built
 * on a main-looper Handler, and deviceStates holds per-address entries that the adapter removes on
 * disconnect and the voice listener reads.
 */
package com.jieli.bluetooth.impl.rcsp;

import android.os.Handler;
import android.os.Looper;

import api.RcspEventListener;
import rcsp.EventCallbackAdapter;
import device.event.RcspCallbackHub;

import java.util.HashMap;

public abstract class BaseTwsRcspManager extends BaseRcspHandler implements RcspEventListener {

    // Per-device state, keyed by Bluetooth address
    public final HashMap deviceStates = new HashMap<>();

    public final RcspCallbackHub twsDispatcher;

    public BaseTwsRcspManager(RcspProtocol rcspProtocol) {
        super(rcspProtocol);
        RcspSessionManager sessionManager;
        // The cast means only subclasses that are RcspSessionManager can be built; any other
        // subclass fails with ClassCastException here.
        RcspCallbackAdapter callbackAdapter = new RcspCallbackAdapter(sessionManager = (RcspSessionManager) this, 0);
        VoiceFunctionListener voiceFunctionListener = new VoiceFunctionListener(sessionManager);
        this.twsDispatcher = new RcspCallbackHub(new Handler(Looper.getMainLooper()));
        rcspProtocol.registerOnRcspCallback(callbackAdapter);
        registerOnRcspEventListener(voiceFunctionListener);
    }

    @Override
    public void addOnTwsEventListener(EventCallbackAdapter eventCallbackAdapter) {
        this.twsDispatcher.addListener(eventCallbackAdapter);
    }

    @Override
    public void removeOnTwsEventListener(EventCallbackAdapter eventCallbackAdapter) {
        this.twsDispatcher.removeListener(eventCallbackAdapter);
    }
}
