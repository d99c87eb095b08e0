/*
 * Wraps one of two reconnect actions on a BudsLiveTranslateWsClient as a Runnable, so that the
 * action can be handed to whatever runs Runnables and chosen later by the id given at
 * construction.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.webSoket;

public final class BudsLiveTaskRunner implements Runnable {
    public final int id;
    public final BudsLiveTranslateWsClient instance;

    public BudsLiveTaskRunner(BudsLiveTranslateWsClient client, int id) {
        this.id = id;
        this.instance = client;
    }

    @Override
    public final void run() {
        int id = this.id;
        BudsLiveTranslateWsClient client = this.instance;
        // Only id 0 retries the connection; every other id, including negatives, reports that the
        // reconnect limit was reached.
        switch (id) {
            case 0:
                BudsLiveTranslateWsClient.retryConnect(client);
                return;
            default:
                BudsLiveTranslateWsClient.reportMaxReconnectReached(client);
                return;
        }
    }
}
