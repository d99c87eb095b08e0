/*
 * Packs a callback target, a value and a selector id into a Runnable, so an error report can be
 * built now and delivered when the Runnable runs. The id decides how target and value are cast and
 * which error callback receives them. A wrong pairing fails with ClassCastException at run time,
 * not at construction.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.webSoket;

import java.io.IOException;

import okhttp3.Response;

public final class CallbackRunnable implements Runnable {
    public final Object target;
    public final Object value;
    public final int id;

    public CallbackRunnable(int id, Object target, Object value) {
        this.id = id;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int id = this.id;
        Object value = this.value;
        Object target = this.target;
        // Ids 1 to 4 all end in a Listener onError string: case 1 prefixes the IOException
        // message, and case 2 gives only the status code, so a 404 response becomes "HTTP 404".
        switch (id) {
            case 0:
                BudsLiveTranslateWsClient$1.reportFailure((BudsLiveTranslateWsClient$1) target, (Throwable) value);
                return;
            case 1:
                ((PublicTxtTranslateClient.Listener) target).onError("Connection failed: " + ((IOException) value).getMessage());
                return;
            case 2:
                ((PublicTxtTranslateClient.Listener) target).onError("HTTP " + ((Response) value).code());
                return;
            case 3:
                ((PublicTxtTranslateClient.Listener) target).onError((String) value);
                return;
            case 4:
                ((PublicTxtTranslateClient.Listener) target).onError("parse error: " + ((Exception) value).getMessage());
                return;
            case 5:
                TranslateSocketListener.reportUnknownType((TranslateSocketListener) target, (String) value);
                return;
            case 6:
                TranslateSocketListener.reportParseError((TranslateSocketListener) target, (Exception) value);
                return;
            // Any id above 6 or below 0 lands here, so the value must then be a String.
            default:
                BudsLiveTranslateWsClient.callOnError((BudsLiveTranslateWsClient) target, (String) value);
                return;
        }
    }
}
