/*
 * Keeps one OkHttp WebSocket to a live translation server: connect opens it, onOpen sends a single
 * setup frame with the source and target languages, and the server's setup_complete reply releases
 * any text that sendText queued in the meantime. Incoming JSON frames are routed by their "type"
 * field in handleMessage into audio, accumulated transcription, turn-complete and error callbacks.
 * When the socket closes or fails, reconnect schedules connect again with exponential backoff on
 * the main looper, until five attempts are used up or close() clears shouldReconnect. The state
 * flags are volatile because socket callbacks run on OkHttp threads while retries run on the main
 * thread.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.webSoket;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class BudsLiveTranslateWsClient {

    private static final String TAG = "BudsLiveTransWS";

    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Setup handshake state
    private volatile boolean isSetupComplete = false;
    /**
     * Texts sent while the handshake is pending, kept in FIFO order and drained once
     * setup_complete arrives.
     */
    private final ConcurrentLinkedQueue<PendingMessage> pendingMessages = new ConcurrentLinkedQueue<>();
    private final AtomicBoolean isSetupSent = new AtomicBoolean(false);

    /**
     * Transcription text accumulated so far for each index; an entry is dropped on turn_complete,
     * and frames without an index share the key -1.
     */
    private final Map<Integer, StringBuilder> transcriptionChunks = new ConcurrentHashMap<>();

    // Automatic reconnection
    private volatile boolean shouldReconnect = true;
    /**
     * Blocks overlapping connect calls; cleared in onOpen, onClosed and onFailure.
     */
    private volatile boolean isConnecting = false;
    /**
     * Reset to 0 on each successful open and raised by one per scheduled retry, so it counts
     * consecutive failed attempts.
     */
    private int reconnectAttempts = 0;
    private static final int MAX_RECONNECT_ATTEMPTS = 5;
    private static final long INITIAL_RECONNECT_DELAY = 1000;
    private static final long MAX_RECONNECT_DELAY = 30000;
    /**
     * A separate handler, so close() can cancel pending retries without touching callbacks already
     * posted to mainHandler.
     */
    private final Handler reconnectHandler = new Handler(Looper.getMainLooper());

    /**
     * onAudioData runs on the OkHttp reader thread; onConnected, onTranscription, onTurnComplete
     * and onClosed are posted to the main thread.
     */
    public interface Listener {
        void onConnected();

        void onAudioData(byte[] pcm, int index);

        void onTranscription(int index, String txt, boolean finished);

        void onTurnComplete(int index);

        void onError(String err);

        void onClosed(int code, String msg);

        default void onLog(String msg) {
        }
    }

    private final String url;
    private final String sourceLang;
    private final String targetLang;
    private final Listener listener;

    private WebSocket ws;
    private final OkHttpClient client;

    public BudsLiveTranslateWsClient(String url,
                                      String sourceLang,
                                      String targetLang,
                                      Listener listener) {
        this.url = url;
        this.sourceLang = sourceLang;
        this.targetLang = targetLang;
        this.listener = listener;
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // An interval of 0 turns off OkHttp pings, and a read timeout of 0 lets an idle socket
        // stay open indefinitely.
        httpClientBuilder.pingInterval(0L, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(0L, TimeUnit.MILLISECONDS);
        this.client = new OkHttpClient(httpClientBuilder);
    }

    // Exponential backoff, capped at MAX_RECONNECT_DELAY
    private long calculateReconnectDelay() {
        // With 4 prior attempts the delay is 1000 × 16 = 16000 ms; a fifth would give 32000,
        // capped to 30000, but reconnect stops before that happens.
        long delay = INITIAL_RECONNECT_DELAY * (1L << reconnectAttempts); // 1s, 2s, 4s, 8s, 16s
        return Math.min(delay, MAX_RECONNECT_DELAY);
    }

    // Handles a JSON message received from the server
    private void handleMessage(String text) {
        try {
            // A parse failure, a null result for empty text, or a field of the wrong JSON type
            // throws into the catch below, and the frame is dropped.
            JsonObject root = gson.fromJson(text, JsonObject.class);
            if (!root.has("type")) return;

            String type = root.get("type").getAsString();

            int index = root.has("index") ? root.get("index").getAsInt() : -1;

            switch (type) {
                case "setup_complete":
                    listener.onLog("Setup complete");
                    isSetupComplete = true;
                    // Flush messages queued before setup finished
                    PendingMessage pm;
                    // isSetupComplete is already true here, so each sendText call goes straight to
                    // the socket in queue order.
                    while ((pm = pendingMessages.poll()) != null) {
                        sendText(pm.index, pm.text);
                    }
                    break;

                case "audio":
                    // PCM audio, Base64 encoded
                    if (root.has("data")) {
                        String b64 = root.get("data").getAsString();
                        byte[] pcm = Base64.decode(b64, Base64.DEFAULT);
                        int byteLength = pcm.length;
                        // Called directly on the socket thread rather than posted, so the listener
                        // must handle the audio off the main thread.
                        listener.onAudioData(pcm, index);
                    }
                    break;

                case "output_transcription":
                    String text2 = root.has("text") ? root.get("text").getAsString() : "";
                    boolean finished = root.has("finished") && root.get("finished").getAsBoolean();

                    // Accumulate chunks per index
                    StringBuilder buffer = transcriptionChunks.computeIfAbsent(index, k -> new StringBuilder());

                    if (!text2.isEmpty()) {
                        buffer.append(text2);
                    }

                    String msg = buffer.toString();
                    mainHandler.post(() -> listener.onTranscription(index, msg, finished));
                    break;

                case "turn_complete":
                    mainHandler.post(() -> listener.onTurnComplete(index));
                    // Clearing the buffer means the next turn that reuses this index starts from
                    // empty text.
                    transcriptionChunks.remove(index);
                    break;

                case "error":
                    String errorMessage = root.has("message") ?
                            root.get("message").getAsString() : "Unknown error";
                    mainHandler.post(() -> listener.onError(errorMessage));
                    break;

                default:
                    listener.onLog("Unknown message type: " + type);
            }

        } catch (Exception e) {
            // Malformed messages are ignored
        }
    }

    /**
     * Reports the reconnect limit through onError on whichever thread calls it; reconnect posts it
     * to the main thread.
     */
    private void notifyMaxReconnectReached() {
        listener.onError("\u8fbe\u5230\u6700\u5927\u91cd\u8fde\u6b21\u6570\uff0c\u65e0\u6cd5\u8fde\u63a5");
    }

    private void retryConnect() {
        // The counter is raised before connecting, so if this attempt also fails the next delay
        // doubles.
        reconnectAttempts++;
        connect();
    }

    /**
     * Static entry points that trigger a counted retry or the limit report for a given client.
     */
    public static void retryConnect(BudsLiveTranslateWsClient client) { client.retryConnect(); }
    public static void reportMaxReconnectReached(BudsLiveTranslateWsClient client) { client.notifyMaxReconnectReached(); }

    private void reconnect() {
        // Nothing is scheduled after close(), or while an attempt is still in flight.
        if (!shouldReconnect || isConnecting) {
            return;
        }

        if (reconnectAttempts >= MAX_RECONNECT_ATTEMPTS) {
            mainHandler.post(() ->
                    notifyMaxReconnectReached());
            return;
        }

        long delayMs = calculateReconnectDelay();
        reconnectHandler.postDelayed(() -> retryConnect(), delayMs);
    }

    // The setup message is sent only once per connection
    private void sendSetup(WebSocket webSocket) {
        // isSetupSent is reset in onOpen, so each socket this instance opens receives one
        // setup message.
        if (isSetupSent.getAndSet(true)) {
            return;
        }

        JsonObject setupMessage = new JsonObject();
        setupMessage.addProperty("source_lang", sourceLang);
        setupMessage.addProperty("target_lang", targetLang);

        String setupJson = gson.toJson(setupMessage);
        listener.onLog("SEND SETUP: " + setupJson);

        webSocket.send(setupJson);
    }

    public void close() {
        // Clearing the flag first means the onClosed that follows won't reconnect, and a socket
        // that finishes opening later is closed in onOpen; pending retries are cancelled as well.
        shouldReconnect = false;
        reconnectHandler.removeCallbacksAndMessages(null);
        if (ws != null) {
            ws.close(1000, "Normal closure");
            ws = null;
        }
    }

    public void connect() {
        // Setting the flag again lets a previously closed client reconnect, even when this call
        // returns early because an attempt is already running.
        shouldReconnect = true;
        if (isConnecting) {
            return;
        }

        isConnecting = true;

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request request = requestBuilder.build();

        WebSocketListener webSocketListener = new WebSocketListener() {

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // Handshake state belongs to one socket, so it is reset before the setup frame
                // goes out on the new one.
                isSetupComplete = false;
                isSetupSent.set(false);
                ws = webSocket;
                isConnecting = false;
                // close() was called while the handshake was in progress, so the new socket is
                // discarded.
                if (!shouldReconnect) {
                    webSocket.close(1000, "Normal closure");
                    ws = null;
                    return;
                }
                reconnectAttempts = 0;

                listener.onLog("Connected to " + url);
                sendSetup(webSocket);

                // Posted after the setup frame has been sent, so the listener learns of the
                // connection only once setup has started.
                mainHandler.post(listener::onConnected);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                handleMessage(text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                // Binary frames are not used
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answers the server's close with a normal closure. Listener.onClosed fires once,
                // from onClosed.
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                // notifyClosed then runs on the main thread, reports the close, and tries to
                // reconnect unless close() was called.
                isConnecting = false;
                mainHandler.post(() ->
                        notifyClosed(code, reason));
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                isConnecting = false;
                mainHandler.post(() ->
                        notifyFailure(t));
            }

            private void notifyClosed(int code, String reason) {
                listener.onClosed(code, reason);
                reconnect();
            }

            private void notifyFailure(Throwable t) {
                listener.onError("Connection failed: " + t.getMessage());
                reconnect();
            }
        };

        client.newWebSocket(request, webSocketListener);
    }

    // Queues the text until setup is complete
    public void sendText(int index, String text) {
        // Text sent before any socket is open is dropped rather than queued.
        if (ws == null) {
            return;
        }

        if (!isSetupComplete) {
            pendingMessages.offer(new PendingMessage(index, text));
            // The second check covers a setup_complete that arrived between the first check and
            // the offer; in that case this call drains the queue itself so the item is not
            // stranded.
            if (!isSetupComplete) {
                return;
            }
            PendingMessage pm;
            while ((pm = pendingMessages.poll()) != null) {
                sendText(pm.index, pm.text);
            }
            return;
        }

        // Each text goes out as a frame of the form {"index": n, "text": "..."}.
        JsonObject proto = new JsonObject();
        proto.addProperty("index", index);
        proto.addProperty("text", text);
        String json = gson.toJson(proto);

        listener.onLog("SEND TEXT: " + json);

        ws.send(json);
    }

    /**
     * Holds one queued sendText call until the handshake completes.
     */
    public static class PendingMessage {
        int index;
        String text;

        public PendingMessage(int index, String text) {
            this.index = index;
            this.text = text;
        }
    }
}
