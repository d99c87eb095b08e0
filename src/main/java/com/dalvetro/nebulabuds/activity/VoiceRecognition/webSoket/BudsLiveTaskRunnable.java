/*
 * Wraps one of two BudsLiveTranslateWsClient actions as a Runnable so it can be posted or
 * scheduled: kind 0 runs the reconnect step, and any other kind runs the heartbeat step.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.webSoket;

public final class BudsLiveTaskRunnable implements Runnable {
    public final int kind;
    public final BudsLiveTranslateWsClient client;

    public BudsLiveTaskRunnable(BudsLiveTranslateWsClient client, int kind) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0:
                BudsLiveTranslateWsClient.runReconnect(client);
                return;
            default:
                BudsLiveTranslateWsClient.runHeartbeat(client);
                return;
        }

    }
}
