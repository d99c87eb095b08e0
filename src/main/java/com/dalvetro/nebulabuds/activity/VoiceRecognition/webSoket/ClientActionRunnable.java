/*
 * Runs one of four no-argument callbacks chosen by kind, so they can be posted to a Handler;
 * target is cast when run to the type that kind expects.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.webSoket;

public final class ClientActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ClientActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                TranslateSocketListener.invokeOnFailure((TranslateSocketListener) this.target);
                return;
            case 1:
                ((BudsLiveTranslateWsClient.Listener) this.target).onConnected();
                return;
            // TranslateWsClient posts this kind as its reconnect task, so reconnecting is simply
            // another connect() call.
            case 2:
                ((TranslateWsClient) this.target).connect();
                return;
            default:
                ((TranslateWsClient.Listener) this.target).onConnected();
                return;
        }
    }
}
