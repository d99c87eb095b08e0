/*
 * Manages one WebSocket session for translation requests: connect opens a socket whose events
 * arrive in TranslateSocketListener, sendTranslate builds a signed JSON request tagged with a
 * caller-chosen index, and close shuts everything down and disables reconnecting. The listener
 * sets ws on open and clears it on close or failure. Reconnects and heartbeat pings run on the
 * main-looper Handler, with backoff delays growing from 0 ms to a cap of 8000 ms until a
 * successful open resets them.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.webSoket;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.MD5Util;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class TranslateWsClient {

    private static final String TAG = "TranslateWS";
    private final String url;


    private static final Gson PRETTY_GSON;

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        PRETTY_GSON = builder.create();
    }

    private final String userId; // userid
    private final Listener listener;

    private final Gson gson = new Gson();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** OkHttp */
    private final OkHttpClient client;
    private final Request request;
    /** 当前会话 */
    private volatile WebSocket ws;
    /**
     * Holds the socket from the latest connect() before it opens, so close() can cancel an attempt
     * still in progress; ws is set only when onOpen fires.
     */
    private volatile WebSocket pendingWs;
    /** 标记：是否用户主动关闭 */
    private volatile boolean closedByUser = false;

    // 退避策略（毫秒）
    private final int[] backoffMs = new int[]{0, 500, 1000, 2000, 4000, 8000};
    private int backoffTry = 0;

    // 自动心跳（ping）
    private volatile Runnable heartbeatTask;
    /**
     * Posting this reconnects through connect(), which also clears closedByUser; close() removes
     * it from the handler.
     */
    private final Runnable reconnectTask = new ClientActionRunnable(this, 2);

    private final AtomicInteger indexGen = new AtomicInteger(1);

    /* ------------------- 回调接口 ------------------- */
    public interface Listener {
        void onConnected();
        void onResult(int index, String original, String translated, String lang);
        void onErrorText(Integer index, String text, String sourceLanguage, String targetLanguage);
        void onError(Integer index, String message);
        void onFailure();
        void onClosed(int code, String reason);
        /**
         * Default no-op; unlike most callbacks it is called directly on whichever thread raised
         * the event, not posted to the main handler.
         */
        default void onLog(String tag) {}
    }

    public static boolean isClosedByUser(TranslateWsClient c) { return c.closedByUser; }
    public static Gson getGson(TranslateWsClient c) { return c.gson; }
    public static Listener getListener(TranslateWsClient c) { return c.listener; }
    public static Handler getMainHandler(TranslateWsClient c) { return c.main; }
    public static WebSocket getWs(TranslateWsClient c) { return c.ws; }
    public static void resetBackoff(TranslateWsClient c) { c.backoffTry = 0; }
    public static void setWs(TranslateWsClient c, WebSocket ws) { c.ws = ws; }
    public static void triggerReconnect(TranslateWsClient c) { c.scheduleReconnect(); }
    public static void triggerStartHeartbeat(TranslateWsClient c) { c.startHeartbeat(); }
    public static void triggerStopHeartbeat(TranslateWsClient c) { c.stopHeartbeat(); }

    /**
     * 构造
     * @param host 未使用，地址由区域设置决定
     */
    public TranslateWsClient(String host, String userId, Listener listener) {
        // 按 GDPR 区域选择服务地址，并附带访问令牌
        url = (PZInfoUtils.getInstance().getInfo(Constants.GDPRus, "").equals("1") ? fr_wss : cn_wss)
                + "?token=" + PZInfoUtils.getInstance().getInfo(Constants.ACCESS_TOKEN, "");
        this.userId = userId;
        this.listener = listener;
        OkHttpClient.Builder b = new OkHttpClient.Builder();
        // Built-in pings are off and reads never time out, so a quiet connection stays open and
        // liveness depends on the 35-second manual ping below.
        b.pingInterval(0L, TimeUnit.SECONDS);
        b.readTimeout(0, TimeUnit.MILLISECONDS);
        client =  new OkHttpClient(b);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        request = requestBuilder.build();

    }

    /** 建立连接 */
    public void connect() {
        // Clearing the flag lets a later close or failure schedule reconnects again; an existing
        // ws is not closed before the new socket is opened.
        closedByUser = false;

        pendingWs = client.newWebSocket(request, socketListener);
    }

    private String cn_wss ="wss://cn.translate-gateway.example/ai/api/v1/buds_translate";
    private String na_wss ="wss://na.translate-gateway.example/ai/api/v1/buds_translate";
    private String fr_wss ="wss://fr.translate-gateway.example/ai/api/v1/buds_translate";
    private String sea_wss ="wss://sea.translate-gateway.example/ai/api/v1/buds_translate";

    /** WebSocket 监听 */
    private final WebSocketListener socketListener = new TranslateSocketListener(this);

    /** 关闭连接（不再自动重连） */
    public void close() {
        // Set first so an onClosed or onFailure that races with this call sees it and schedules no
        // reconnect.
        closedByUser = true;
        main.removeCallbacks(reconnectTask);
        // Only an attempt that has not become the live socket is cancelled; the live one is closed
        // gracefully below with normal-closure code 1000.
        if (pendingWs != null && pendingWs != ws) pendingWs.cancel();
        pendingWs = null;
        stopHeartbeat();
        WebSocket w = ws;
        if (w != null) w.close(1000, "client close");
        ws = null;
    }

    /** 发送翻译请求，返回传入的 index */
    public int sendTranslate(String text, String srcLang, String tgtLang, int index)
    {
        return sendTranslate(text, srcLang, tgtLang,"Azure", index);
    }

    /** 发送翻译请求，返回传入的 index */
    public int sendTranslate(String text, String srcLang, String tgtLang,String provider,int index) {

        // With no open socket, onError runs synchronously on the caller's thread rather than
        // through the main handler, and nothing is sent.
        if (ws == null) {
            listener.onError(index, "WebSocket not connected");
            return index;
        }

        // data
        JsonObject data = new JsonObject();
        data.addProperty("userid", userId);
        data.addProperty("text", text);
        data.addProperty("source_language", srcLang);
        data.addProperty("target_language", tgtLang);
        data.addProperty("provider", provider);
        data.addProperty("index", index);

        // pass is characters 2 through 8 (seven in all) of the MD5 helper's output over the fields
        // concatenated in order; for userId "u", text "hi", "en", "fr", "Azure" and index 3 the
        // hashed input is "uhienfrAzure3".
        String pass = MD5Util.getInstance().encrypt(userId + text + srcLang + tgtLang+provider+index)
                .substring(2, 9);
        data.addProperty("pass", pass);
        // payload
        JsonObject payload = new JsonObject();
        payload.addProperty("type", "translate");
        payload.add("data", data);
        String jsonString = gson.toJson(payload);

        listener.onLog("SEND pretty:\n" + PRETTY_GSON.toJson(payload));

        boolean ok;
        try {
            // OkHttp's send returns false when it will not queue the message, for example while
            // the socket is closing; both that and a thrown exception become onError(index, "send
            // failed").
            ok = ws.send(jsonString);
        } catch (Exception e) {
            ok = false;
            e.getMessage();
        }
        if (!ok) listener.onError(index, "send failed");

        return index;


    }

    /** 基础退避重连 */
    private void scheduleReconnect() {
        if (closedByUser) return;
        // The delay is read at the current counter, and then the counter advances, both capped at
        // the last slot: successive drops wait 0, 500, 1000, 2000, 4000, 8000 and then 8000 ms
        // each time until onOpen resets the counter.
        int delay = backoffMs[Math.min(backoffTry, backoffMs.length - 1)];
        backoffTry = Math.min(backoffTry + 1, backoffMs.length - 1);

        listener.onLog("reconnect in " + delay + "ms");
        main.postDelayed(reconnectTask, delay);
    }

    /* --------- 心跳（客户端 ping） --------- */
    private void startHeartbeat() {
        stopHeartbeat();
        heartbeatTask = new Runnable() {
            @Override public void run() {
                // A runnable replaced by stopHeartbeat or a newer start exits here and stops
                // rescheduling itself, so only one ping loop stays alive.
                if (heartbeatTask != this) return;
                WebSocket w = TranslateWsClient.getWs(TranslateWsClient.this);
                // While ws is null the loop keeps ticking every 35 seconds without sending until
                // stopHeartbeat runs.
                if (w != null) {
                    String ping = "{\"type\":\"ping\"}";
                    w.send(ping);
                }
                TranslateWsClient.getMainHandler(TranslateWsClient.this).postDelayed(this, 35000);
            }
        };
        main.postDelayed(heartbeatTask, 35000);
    }

    private void stopHeartbeat() {
        if (heartbeatTask != null) main.removeCallbacks(heartbeatTask);
        heartbeatTask = null;
    }


}
