/*
 * Defers a WebSocket close event, with its close code and reason, to whatever thread runs it.
 * Kinds 0 and 1 go to the live listener's closed and closing helpers, and any other kind goes to
 * the translate listener's closed helper, so the listener must have the type its kind casts to.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.webSoket;

import okhttp3.WebSocketListener;

public final class SocketEventRunnable implements Runnable {
    public final int kind;
    public final WebSocketListener listener;
    public final int code;
    public final String reason;

    public SocketEventRunnable(WebSocketListener listener, int code, String reason, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.code = code;
        this.reason = reason;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BudsLiveSocketListener.invokeOnClosed((BudsLiveSocketListener) this.listener, this.code, this.reason);
                return;
            case 1:
                BudsLiveSocketListener.invokeOnClosing((BudsLiveSocketListener) this.listener, this.code, this.reason);
                return;
            default:
                TranslateSocketListener.invokeOnClosed((TranslateSocketListener) this.listener, this.code, this.reason);
                return;
        }
    }
}
