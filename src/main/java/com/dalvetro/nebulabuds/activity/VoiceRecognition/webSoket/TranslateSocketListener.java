/*
 * Receives OkHttp WebSocket callbacks for a TranslateWsClient, updates the client's socket,
 * backoff and heartbeat state through its static accessors, and relays events to the client's
 * Listener. Every Listener callback here except onLog is posted to the client's main-looper
 * Handler, while onLog runs directly on the socket callback thread. Incoming text is parsed as a
 * JSON object routed by its type field. After a close or failure the socket is cleared and, unless
 * close() was called, a backoff reconnect is scheduled.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.webSoket;

import com.google.gson.JsonObject;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

class TranslateSocketListener extends WebSocketListener {
    private final TranslateWsClient client;

    public TranslateSocketListener(TranslateWsClient client) {
        this.client = client;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        // Storing the socket before anything else lets sendTranslate and the heartbeat see the
        // live connection; resetting backoff makes the next drop retry after 0 ms.
        TranslateWsClient.setWs(client, webSocket);
        TranslateWsClient.resetBackoff(client);
        TranslateWsClient.triggerStartHeartbeat(client);
        // Kind 3 calls Listener.onConnected on the main thread, after the socket and heartbeat are
        // already in place.
        TranslateWsClient.getMainHandler(client).post(new ClientActionRunnable(TranslateWsClient.getListener(client), 3));
        TranslateWsClient.getListener(client).onLog("WebSocket connected");
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        TranslateWsClient.getListener(client).onLog("RECV: " + text); // 原始日志

        try {
            // Malformed or non-object text makes Gson throw into the catch below; a null root or a
            // message without type is dropped with no callback.
            JsonObject root = TranslateWsClient.getGson(client).fromJson(text, JsonObject.class);
            if (root != null && root.has("type")) {
                String type = root.get("type").getAsString();
                JsonObject dataObj;
                switch (type) {
                    case "connection_info":
                        TranslateWsClient.getListener(client).onLog(text);
                        break;
                    case "translate_success":
                        // A missing data object leaves dataObj null, so the has call throws and
                        // the catch reports a parse error; missing fields default to index -1,
                        // empty source and translation, and null target language.
                        dataObj = root.getAsJsonObject("data");
                        int index = -1; String trans = "";
                        if (dataObj.has("index")) index = dataObj.get("index").getAsInt();
                        String finalSourceText = dataObj.has("source_text") ? dataObj.get("source_text").getAsString() : "";
                        if (dataObj.has("translate_text")) trans = dataObj.get("translate_text").getAsString();
                        if (dataObj.has("source_language")) dataObj.get("source_language").getAsString();
                        String finalTgtLang = dataObj.has("target_language") ? dataObj.get("target_language").getAsString() : null;
                        // Effectively final copies let the lambda capture the values and deliver
                        // onResult on the main thread.
                        int finalIndex = index;
                        String finalTrans = trans;
                        TranslateWsClient.getMainHandler(client).post(() -> TranslateWsClient.getListener(client).onResult(finalIndex, finalSourceText, finalTrans, finalTgtLang));
                        break;


                    case "translate_error":
                        dataObj = root.getAsJsonObject("data");
                        // Unlike translate_success, each read is guarded by a dataObj null check,
                        // so a missing data object still yields onErrorText with all four
                        // arguments null; the original text comes from the text key.
                        Integer indexx = null; String tgt = null; String ori = null;String srcLange = null;
                        if (dataObj != null && dataObj.has("index")) indexx = dataObj.get("index").getAsInt();
                        if (dataObj != null && dataObj.has("source_language")) srcLange = dataObj.get("source_language").getAsString();
                        if (dataObj != null && dataObj.has("target_language")) tgt = dataObj.get("target_language").getAsString();
                        if (dataObj != null && dataObj.has("text")) ori = dataObj.get("text").getAsString();
                        Integer finalIndexx = indexx;
                        String finalOri = ori;
                        String finalSrcLange = srcLange;
                        String finalTgt = tgt;
                        TranslateWsClient.getMainHandler(client).post(() -> TranslateWsClient.getListener(client).onErrorText(finalIndexx, finalOri, finalSrcLange, finalTgt));
                        break;


                    case "pong":
                        // 心跳回应，忽略
                        break;
                    default:
                        // 其他类型统一转出
                        TranslateWsClient.getMainHandler(client).post(() -> reportUnknownType(this, type));
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception while parsing leads to onError(null, "parse error: ..."), on the main
            // looper.
            TranslateWsClient.getMainHandler(client).post(() -> reportParseError(this, e));
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
    }

    /**
     * These static helpers are the bodies run by main-thread Runnables; both error helpers pass a
     * null index because the message is not tied to one request.
     */
    public static void reportUnknownType(TranslateSocketListener socketListener, String type) {
        TranslateWsClient.getListener(socketListener.client).onError(null, "unknown type: " + type);
    }

    public static void reportParseError(TranslateSocketListener socketListener, Exception e) {
        TranslateWsClient.getListener(socketListener.client).onError(null, "parse error: " + e.getMessage());
    }

    public static void invokeOnFailure(TranslateSocketListener socketListener) {
        TranslateWsClient.getListener(socketListener.client).onFailure();
    }

    public static void invokeOnClosed(TranslateSocketListener socketListener, int code, String reason) {
        TranslateWsClient.getListener(socketListener.client).onClosed(code, reason);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        TranslateWsClient.getListener(client).onLog("onClosed: " + code + "/" + reason);
        // Once the heartbeat stops and ws is cleared, pings cease and sendTranslate reports
        // "WebSocket not connected" until the next onOpen.
        TranslateWsClient.triggerStopHeartbeat(client);
        TranslateWsClient.setWs(client, null);
        // Listener.onClosed is delivered on the main looper.
        TranslateWsClient.getMainHandler(client).post(() -> invokeOnClosed(this, code, reason));
        // close() sets closedByUser before closing, so a close it started schedules no reconnect,
        // while a close from the server side retries with the current backoff delay.
        if (!TranslateWsClient.isClosedByUser(client)) {
            TranslateWsClient.triggerReconnect(client);
        }

    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        TranslateWsClient.getListener(client).onLog("onFailure: " + t.getMessage());
        TranslateWsClient.triggerStopHeartbeat(client);
        TranslateWsClient.setWs(client, null);
        // Kind 0 calls Listener.onFailure on the main thread; the Throwable's message is only
        // logged and the Response is not used.
        TranslateWsClient.getMainHandler(client).post(new ClientActionRunnable(this, 0));
        if (!TranslateWsClient.isClosedByUser(client)) {
            TranslateWsClient.triggerReconnect(client);
        }

    }
}
