/*
 * Wraps a listener and a kind so the state report can be posted as a Runnable and run later. Any
 * kind other than 0, negative values included, falls through to onDisconnected.
 */
package com.dalvetro.nebulabuds.activity.gptModel;

/**
 * Runnable that reports a connected (kind 0) or disconnected state to the listener.
 */
public final class ListenerStateTask implements Runnable {

    public final int kind;
    public final RealtimeRtcHelper.Listener listener;

    public ListenerStateTask(RealtimeRtcHelper.Listener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                listener.onConnected();
                break;
            default:
                listener.onDisconnected();
                break;
        }
    }
}
