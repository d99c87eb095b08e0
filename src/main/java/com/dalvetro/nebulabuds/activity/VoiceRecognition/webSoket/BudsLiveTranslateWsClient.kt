/*
 * A WebSocket client that sends indexed text segments for translation and turns the server's JSON
 * replies into listener callbacks. connect opens an OkHttp socket, and onOpen sends a setup
 * message with the language pair. sendText queues segments until a "setup_complete" reply arrives,
 * then flushes them in queue order. Transcription chunks are appended per index, and the growing
 * text is posted to the main thread until "turn_complete" drops that buffer. A close or failure
 * schedules retries with exponential backoff on the main looper, until close() clears
 * shouldReconnect or the attempt limit is hit.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.webSoket

import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * Buds Live 多分句翻译 WebSocket 客户端
 * 支持 index 标识多分句并发，自动重连机制
 */
class BudsLiveTranslateWsClient(
    private val url: String,
    private val sourceLang: String,
    private val targetLang: String,
    private val listener: Listener
) {

    /**
     * Built in init with pings disabled (interval 0) and no read timeout, so the client itself
     * never drops a quiet socket.
     */
    private val client: OkHttpClient
    /**
     * Set in onOpen and cleared in close(); while it is null, sendText discards text instead of
     * queueing it.
     */
    private var ws: WebSocket? = null
    private val gson = Gson()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Reset to false on every open and set true on "setup_complete"; it decides whether sendText
     * sends a segment or queues it.
     */
    @Volatile
    private var isSetupComplete = false

    // 待发送的消息队列
    private val pendingMessages = ConcurrentLinkedQueue<PendingMessage>()

    // 是否已发送过 setup 消息
    private val isSetupSent = AtomicBoolean(false)

    // 分句转录累积缓冲
    private val transcriptionChunks: MutableMap<Int, StringBuilder> = ConcurrentHashMap()

    // 自动重连相关
    @Volatile
    private var shouldReconnect = true
    /**
     * Blocks a second connect while one is pending; it is cleared on open, close or failure so
     * that reconnect can go ahead.
     */
    @Volatile
    private var isConnecting = false
    /**
     * Incremented before each retry and reset to 0 only on a successful open; it drives both the
     * delay and the retry limit.
     */
    private var reconnectAttempts = 0
    /**
     * A separate handler, so close() can cancel scheduled retries without touching callbacks
     * posted through mainHandler.
     */
    private val reconnectHandler = Handler(Looper.getMainLooper())

    init {
        val builder = OkHttpClient.Builder()
            .pingInterval(0, TimeUnit.SECONDS)
        builder.readTimeout(0, TimeUnit.MILLISECONDS)
        this.client = builder.build()
    }

    /**
     * 计算重连延迟（指数退避）
     */
    private fun calculateReconnectDelay(): Long {
        // The delay doubles with each attempt: attempts 0 to 4 give 1000, 2000, 4000, 8000 and
        // 16000 ms; the 30000 cap applies only from attempt 5 on.
        val delay = INITIAL_RECONNECT_DELAY * (1L shl reconnectAttempts)
        return min(delay, MAX_RECONNECT_DELAY)
    }

    fun connect() {
        // Set before the isConnecting check, so an explicit connect() turns retries back on after
        // close().
        shouldReconnect = true
        if (isConnecting) return
        isConnecting = true

        val req = Request.Builder()
            .url(url)
            .build()

        client.newWebSocket(req, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                isSetupComplete = false
                isSetupSent.set(false)
                ws = webSocket
                isConnecting = false
                // If close() ran while the handshake was pending, the new socket is closed at once
                // rather than kept.
                if (!shouldReconnect) {
                    webSocket.close(1000, "Normal closure")
                    ws = null
                    return
                }
                // The next drop starts its backoff again at 1 second.
                reconnectAttempts = 0 // 重置重连次数
                listener.onLog("Connected to $url")
                // Setup goes out before onConnected is posted; segments stay queued until the
                // server replies.
                sendSetup(webSocket)
                mainHandler.post { listener.onConnected() }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                handleMessage(text)
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                // binary 帧不处理
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // Answering with code 1000 completes the close handshake, so onClosed fires and
                // schedules a reconnect.
                webSocket.close(1000, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                isConnecting = false
                // The listener and reconnect run on the main looper, the same one reconnectHandler
                // posts retries to.
                mainHandler.post {
                    listener.onClosed(code, reason)
                    // 触发自动重连
                    reconnect()
                }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                isConnecting = false
                mainHandler.post {
                    listener.onError("Connection failed: ${t.message}")
                    // 触发自动重连
                    reconnect()
                }
            }
        })
    }

    fun sendText(index: Int, text: String) {
        if (ws == null) return
        if (!isSetupComplete) {
            pendingMessages.offer(PendingMessage(index, text))
            // Rechecks the flag because "setup_complete" may arrive between the first check and
            // the offer; in that case this caller drains the queue itself.
            if (!isSetupComplete) return
            while (true) {
                val pending = pendingMessages.poll() ?: break
                sendText(pending.index, pending.text)
            }
            return
        }
        val req = JsonObject()
        // The index lets the server and the callbacks tell concurrent sentences apart, e.g.
        // {"index":2,"text":"..."}.
        req.addProperty("index", index)
        req.addProperty("text", text)
        val reqJson = gson.toJson(req)
        listener.onLog("SEND TEXT: $reqJson")
        ws?.send(reqJson)
    }

    fun close() {
        // Clearing the flag first makes the reconnect called from onClosed return early, and
        // removing callbacks cancels any retry that is already scheduled.
        shouldReconnect = false
        reconnectHandler.removeCallbacksAndMessages(null)
        ws?.close(1000, "Normal closure")
        ws = null
    }

    private fun sendSetup(webSocket: WebSocket) {
        // Setup is sent at most once per connection; this flag is reset in onOpen for each new
        // socket.
        if (isSetupSent.getAndSet(true)) return

        val req = JsonObject().apply {
            addProperty("source_lang", sourceLang)
            addProperty("target_lang", targetLang)
        }
        val reqJson = gson.toJson(req)
        listener.onLog("SEND SETUP: $reqJson")
        webSocket.send(reqJson)
    }

    private fun handleMessage(data: String) {
        try {
            val jsonObj = gson.fromJson(data, JsonObject::class.java)
            if (!jsonObj.has("type")) return

            val type = jsonObj.get("type").asString
            // Messages without an index use -1, so all of them share the buffer under key -1.
            val index = if (jsonObj.has("index")) jsonObj.get("index").asInt else -1

            when (type) {
                "setup_complete" -> {
                    listener.onLog("Setup complete")
                    isSetupComplete = true
                    // 发送待处理消息
                    while (true) {
                        // Draining after the flag is set means each re-entrant sendText sends
                        // directly instead of queueing the message again.
                        val pending = pendingMessages.poll() ?: break
                        sendText(pending.index, pending.text)
                    }
                }
                "output_transcription" -> {
                    val chunkText = if (jsonObj.has("text")) jsonObj.get("text").asString else ""
                    val finished = jsonObj.has("finished") && jsonObj.get("finished").asBoolean
                    // For example, chunks "Hel" then "lo" for index 2 produce callbacks with "Hel"
                    // and then "Hello"; finished is only passed on, and the buffer stays until
                    // "turn_complete".
                    val accumulated = transcriptionChunks.computeIfAbsent(index) {
                        StringBuilder()
                    }
                    if (chunkText.isNotEmpty()) {
                        accumulated.append(chunkText)
                    }
                    // The text is taken as a String before posting, so later appends cannot change
                    // what this callback receives.
                    val fullText = accumulated.toString()
                    mainHandler.post { listener.onTranscription(index, fullText, finished) }
                }
                "audio" -> {
                    if (jsonObj.has("data")) {
                        val audioB64 = jsonObj.get("data").asString
                        val pcmData = Base64.decode(audioB64, Base64.DEFAULT)
                        // Called directly on the socket thread, unlike the transcription
                        // callbacks, which are posted to the main thread.
                        listener.onAudioData(pcmData, index)
                    }
                }
                "turn_complete" -> {
                    // Dropping the buffer lets a later turn with the same index start from empty
                    // text.
                    transcriptionChunks.remove(index)
                    mainHandler.post { listener.onTurnComplete(index) }
                }
                "error" -> {
                    val errorMsg = if (jsonObj.has("message")) jsonObj.get("message").asString else "Unknown error"
                    mainHandler.post { listener.onError(errorMsg) }
                }
                else -> listener.onLog("Unknown message type: $type")
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * 触发自动重连
     */
    private fun reconnect() {
        // Does nothing after close() or while a connection attempt is under way.
        if (!shouldReconnect || isConnecting) return

        // After five retries it reports an error and stops; because the counter resets only on a
        // successful open, later drops report the error again at once.
        if (reconnectAttempts >= MAX_RECONNECT_ATTEMPTS) {
            mainHandler.post { callOnError("达到最大重连次数，无法连接") }
            return
        }

        val delay = calculateReconnectDelay()
        reconnectHandler.postDelayed({ retryConnect() }, delay)
    }

    private fun retryConnect() {
        // Incremented before connecting, so the next failure waits for the next doubled delay.
        reconnectAttempts++
        connect()
    }

    private fun callOnError(msg: String) {
        listener.onError(msg)
    }

    companion object {
        private const val TAG = "BudsLiveTransWS"
        // 指数退避相关
        private const val INITIAL_RECONNECT_DELAY = 1000L    // 初始1秒
        private const val MAX_RECONNECT_DELAY = 30000L       // 最大30秒
        private const val MAX_RECONNECT_ATTEMPTS = 5         // 最大重连次数
    }

    /**
     * 待发送消息
     */
    class PendingMessage(var index: Int, var text: String)

    /**
     * onAudioData and onLog are called directly on the socket or caller thread; the other
     * callbacks are posted to the main thread.
     */
    interface Listener {
        fun onTranscription(index: Int, text: String, finished: Boolean)
        fun onAudioData(data: ByteArray, index: Int)
        fun onTurnComplete(index: Int)
        fun onConnected()
        fun onClosed(code: Int, reason: String?)
        fun onError(message: String)
        /**
         * Has an empty default, so implementers may ignore log messages.
         */
        fun onLog(message: String) {}
    }
}
