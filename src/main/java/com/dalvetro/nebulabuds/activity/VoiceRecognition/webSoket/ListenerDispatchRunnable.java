/*
 * Carries a target and one payload into a Runnable and, by kind, hands them to a static notify
 * helper on a socket listener, the text-translate callback or the live client. Both fields are
 * cast only when run, so whoever creates it must pair each kind with the matching target and
 * payload types; a mismatch shows up as a ClassCastException on the thread that runs it.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.webSoket;

import java.io.IOException;

import okhttp3.Response;

public final class ListenerDispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ListenerDispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Exception http;
        Response r;
        IOException interrupted;
        String str;
        switch (kind) {
            case 0:
                BudsLiveSocketListener.invokeOnFailure((BudsLiveSocketListener) this.target, (Throwable) this.payload);
                return;
            // Kinds 1 to 4 all target a PublicTxtTranslateClient.Listener and differ only in
            // payload: IOException, Response, result String or general Exception.
            case 1:
                interrupted = (IOException) this.payload;
                PublicTxtTranslateCallback.notifyIoFailure((PublicTxtTranslateClient.Listener) this.target, interrupted);
                return;
            case 2:
                r = (Response) this.payload;
                PublicTxtTranslateCallback.notifyResponse((PublicTxtTranslateClient.Listener) this.target, r);
                return;
            case 3:
                str = (String) this.payload;
                PublicTxtTranslateCallback.notifyResult((PublicTxtTranslateClient.Listener) this.target, str);
                return;
            case 4:
                http = (Exception) this.payload;
                PublicTxtTranslateCallback.notifyException((PublicTxtTranslateClient.Listener) this.target, http);
                return;
            case 5:
                TranslateSocketListener.reportUnknownType((TranslateSocketListener) this.target, (String) this.payload);
                return;
            case 6:
                TranslateSocketListener.reportParseError((TranslateSocketListener) this.target, (Exception) this.payload);
                return;
            // Every kind from 7 upward lands here and treats payload as text for the live client.
            default:
                str = (String) this.payload;
                BudsLiveTranslateWsClient.notifyText((BudsLiveTranslateWsClient) this.target, str);
                return;
        }
    }
}
