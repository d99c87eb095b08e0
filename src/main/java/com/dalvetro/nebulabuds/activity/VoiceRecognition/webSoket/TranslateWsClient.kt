/*
 * Keeps one translation WebSocket session, sends JSON translate requests over it, and hands parsed
 * replies to a Listener, mostly on the main thread. connect() starts a handshake, but the socket
 * becomes usable only in onOpen; until then sendTranslate reports that it is not connected. onOpen
 * resets the backoff and starts a 35-second ping loop on the main Handler. Failure or close clears
 * the socket and, unless close() was called, schedules connect() again with growing delays.
 * close() stops reconnection, cancels a pending handshake and closes the active socket with code
 * 1000.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.webSoket

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.dalvetro.nebulabuds.tool.Utils.Constants
import com.dalvetro.nebulabuds.tool.Utils.MD5Util
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class TranslateWsClient(
        name: String,
        private val userId: String,
        private val listener: Listener
) {
    /**
     * The connection, result and error callbacks from the socket are posted to the main looper;
     * onLog runs directly on the calling or OkHttp thread, and onError from sendTranslate runs on
     * the sender's thread.
     */
    interface Listener {
        fun onConnected()
        fun onFailure()
        fun onResult(index: Int, sourceText: String, translateText: String, targetLanguage: String?)
        fun onError(index: Int?, message: String)
        fun onErrorText(index: Int?, text: String?, sourceLanguage: String?, targetLanguage: String?)
        fun onClosed(code: Int, reason: String)
        fun onLog(msg: String) {}
    }

    private var cn_wss:String="wss://cn.translate.example/ai/api/v1/buds_translate"
    private var na_wss:String="wss://na.translate.example/ai/api/v1/buds_translate"
    private var fr_wss:String="wss://fr.translate.example/ai/api/v1/buds_translate"
    private var sea_wss:String="wss://sea.translate.example/ai/api/v1/buds_translate"


    private val TAG = "TranslateWS"
    private val gson = Gson()
    private val main = Handler(Looper.getMainLooper())

    private val client: OkHttpClient
    /**
     * The endpoint is chosen once, at construction: fr_wss when the stored GDPRus value is "1",
     * otherwise cn_wss, with the stored access token appended as the token query parameter.
     */
    private val Url: String= (
            if(PZInfoUtils.getInstance().getInfo(Constants.GDPRus,"")=="1")
                fr_wss
            else
                cn_wss)+"?token="+PZInfoUtils.getInstance().getInfo(Constants.ACCESS_TOKEN,"")

    /**
     * Every connect and reconnect reuses this one request, so a token stored later is not sent
     * until a new client is built.
     */
    private val request: Request = Request.Builder().url(Url).build()
    /**
     * ws is set only once the handshake succeeds; pendingWs holds the socket from the latest
     * connect() until close().
     */
    @Volatile private var ws: WebSocket? = null
    @Volatile private var pendingWs: WebSocket? = null
    @Volatile private var heartbeatTask: Runnable? = null
    /**
     * One shared instance lets removeCallbacks in close() drop a queued reconnect.
     */
    private val reconnectTask = Runnable { connect() }
    private val backoffMs = intArrayOf(0, 500, 1000, 2000, 4000, 8000)
    /**
     * Position in backoffMs; onOpen sets it back to 0.
     */
    private var backoffTry = 0
    @Volatile private var closedByUser = false
    private val indexGen = AtomicInteger(1)

    /**
     * A ping interval of 0 turns off OkHttp's own pings and a read timeout of 0 means no read
     * timeout, so liveness relies on the manual heartbeat.
     */
    init {
        val b = OkHttpClient.Builder()
        b.pingInterval(0, TimeUnit.SECONDS)
        b.readTimeout(0, TimeUnit.MILLISECONDS)
        client = b.build()
    }

    fun connect() {
        // Clearing the flag lets failures after a manual reconnect schedule retries again.
        closedByUser = false
        pendingWs = client.newWebSocket(request, socketListener)
    }

    fun close() {
        closedByUser = true
        main.removeCallbacks(reconnectTask)
        // A handshake still in progress is cancelled outright, while an open socket is closed
        // gracefully below.
        if (pendingWs !== ws) pendingWs?.cancel()
        pendingWs = null
        stopHeartbeat()
        ws?.close(1000, "client close")
        ws = null
    }

    fun sendTranslate(text: String, src: String, tgt: String, index: Int): Int {
        return sendTranslate(text, src, tgt, "Azure", index)
    }

    /**
     * Returns the caller's index whether or not the send worked. pass is seven hex characters
     * (positions 2 to 8) of the MD5 of userId+text+src+tgt+provider+index; for example, "u1",
     * "hi", "en", "fr", "Azure", 3 are hashed as "u1hienfrAzure3".
     */
    fun sendTranslate(text: String, src: String, tgt: String, provider: String, index: Int): Int {
        val socket = ws ?: run {
            listener.onError(index, "WebSocket not connected")
            return index
        }
        val data = JsonObject().apply {
            addProperty("userid", userId)
            addProperty("text", text)
            addProperty("source_language", src)
            addProperty("target_language", tgt)
            addProperty("provider", provider)
            addProperty("index", index)
            addProperty("pass", MD5Util.getInstance().encrypt(buildString {
                append(userId).append(text).append(src).append(tgt)
                append(provider)
                append(index)
            }).substring(2,9))
        }

        val payload = JsonObject().apply {
            addProperty("type", "translate")
            add("data", data)
        }

        val json = gson.toJson(payload)
        listener.onLog("SEND pretty:\n" + PRETTY_GSON.toJson(payload))
        // send returns false when the message cannot be queued, such as on a closing socket, and
        // that case is reported like an exception.
        val ok = try { socket.send(json) } catch (e: Exception) { false }
        if (!ok) listener.onError(index, "send failed")
        return index
    }


    /* ---------- 内部 ---------- */

    private val socketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            ws = webSocket
            backoffTry = 0
            startHeartbeat()
            main.post { listener.onConnected() }
            listener.onLog("WebSocket connected")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            listener.onLog("RECV: $text")
            try {
                // A reply that is not a JSON object, or has no type, is dropped without notice.
                val root = gson.fromJson(text, JsonObject::class.java) as? JsonObject ?: return
                if (!root.has("type")) return
                when (val type = root.get("type").asString) {
                    "translate_success" -> {
                        // A missing data object makes this cast throw, which is reported as a
                        // parse error. Missing fields fall back to -1, empty strings or a null
                        // target.
                        val data = root.get("data") as JsonObject
                        val index = if (data.has("index")) data.get("index").asInt else -1
                        val source = if (data.has("source_text")) data.get("source_text").asString else ""
                        val translation = if (data.has("translate_text")) data.get("translate_text").asString else ""
                        if (data.has("source_language")) data.get("source_language").asString
                        val target = if (data.has("target_language")) data.get("target_language").asString else null

                        main.post {
                            listener.onResult(index, source, translation, target)
                        }
                    }
                    "translate_error" -> {
                        // Here data may be absent; then every field passed to onErrorText is null.
                        val d = root.get("data") as JsonObject?
                        // null-safe 提取字段（data 缺失时字段为 null）
                        val index: Int? = d?.get("index")?.asInt
                        val source: String? = d?.get("source_language")?.asString
                        val target: String? = d?.get("target_language")?.asString
                        val text: String? = d?.get("text")?.asString

                        main.post { listener.onErrorText(index, text, source, target) }
                    }

                    "pong" -> { /* no-op */ }
                    "connection_info" -> listener.onLog(text)
                    else -> main.post {
                        listener.onError(null, "unknown type: $type")
                    }
                }
            } catch (e: Exception) {
                main.post { listener.onError(null, "parse error: " + e.message) }
            }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            // ignore binary
        }

        // Failure and close both clear the socket so that sendTranslate fails fast until onOpen
        // runs again.
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            listener.onLog("onFailure: ${t.message}")
            stopHeartbeat()
            ws = null
            main.post { listener.onFailure() }
            if (!closedByUser) scheduleReconnect()
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            listener.onLog("onClosed: $code/$reason")
            stopHeartbeat()
            ws = null
            main.post { listener.onClosed(code, reason) }
            if (!closedByUser) scheduleReconnect()
        }
    }

    private fun scheduleReconnect() {
        if (closedByUser) return
        // The delay grows with each try: 0, 500, 1000, 2000, 4000, then 8000 ms. The index stops
        // at the last slot, so every later retry waits 8000 ms until a successful open resets it.
        val d = backoffMs[minOf(backoffTry, backoffMs.size-1)]
        backoffTry = minOf(backoffTry+1, backoffMs.size-1)
        listener.onLog("reconnect in ${d}ms")
        main.postDelayed(reconnectTask, d.toLong())
    }

    private fun startHeartbeat() {
        stopHeartbeat()
        heartbeatTask = object : Runnable {
            override fun run() {
                // This identity check stops a run that was already queued when stopHeartbeat ran
                // or when a newer heartbeat replaced it.
                if (heartbeatTask !== this) return
                val ping = """{"type":"ping"}"""
                ws?.send(ping)
                // 35s 一次
                main.postDelayed(this, 35_000)
            }
        }
        // The first ping goes out 35 seconds after the open.
        main.postDelayed(heartbeatTask!!, 35_000)
    }

    private fun stopHeartbeat() {
        heartbeatTask?.let { main.removeCallbacks(it) }
        heartbeatTask = null
    }

    private companion object {
        /**
         * Used only to format outgoing payloads for onLog; the compact gson produces the bytes
         * that are sent.
         */
        val PRETTY_GSON: Gson = GsonBuilder()
            .setPrettyPrinting()
            .create()
    }
}
