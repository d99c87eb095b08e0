/*
 * Defers one of four connection events behind a Runnable, chosen by id: a failure report, a
 * connected notice to either listener type, or a fresh connect call on a TranslateWsClient.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.webSoket;

public final class ConnectionRunnable implements Runnable {
    public final Object target;
    public final int id;

    public ConnectionRunnable(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        int id = this.id;
        Object target = this.target;
        switch (id) {
            case 0:
                TranslateWsClient$2.reportFailure((TranslateWsClient$2) target);
                return;
            case 1:
                ((BudsLiveTranslateWsClient.Listener) target).onConnected();
                return;
            case 2:
                ((TranslateWsClient) target).connect();
                return;
            // Every id other than 0, 1 and 2 treats target as a TranslateWsClient.Listener.
            default:
                ((TranslateWsClient.Listener) target).onConnected();
                return;
        }
    }
}
