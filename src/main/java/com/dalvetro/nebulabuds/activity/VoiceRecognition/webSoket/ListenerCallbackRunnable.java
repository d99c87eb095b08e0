/*
 * Carries a WebSocket close code and reason from a listener so they can be reported later by
 * running this Runnable. The id picks closing or closed reporting on BudsLiveTranslateWsClient$1,
 * or closed reporting on TranslateWsClient$2. The listener must be of the matching class.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.webSoket;

import okhttp3.WebSocketListener;

public final class ListenerCallbackRunnable implements Runnable {
    public final int id;
    public final int code;
    public final String reason;
    public final WebSocketListener listener;

    public ListenerCallbackRunnable(WebSocketListener listener, int code, String reason, int id) {
        this.id = id;
        this.listener = listener;
        this.code = code;
        this.reason = reason;
    }

    @Override
    public final void run() {
        int id = this.id;
        int code = this.code;
        String reason = this.reason;
        WebSocketListener listener = this.listener;
        switch (id) {
            case 0:
                BudsLiveTranslateWsClient$1.reportClosing((BudsLiveTranslateWsClient$1) listener, code, reason);
                return;
            case 1:
                BudsLiveTranslateWsClient$1.reportClosed((BudsLiveTranslateWsClient$1) listener, code, reason);
                return;
            // Ids other than 0 and 1 route to the closed report of TranslateWsClient$2, with code
            // and reason passed through unchanged.
            default:
                TranslateWsClient$2.reportClosed((TranslateWsClient$2) listener, code, reason);
                return;
        }
    }
}
