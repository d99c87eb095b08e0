/*
 * Sets up a voice-and-data WebRTC session with a realtime model service by posting a local SDP
 * offer over HTTPS and applying the returned answer. The Builder requires either a key-fetch URL
 * or a fixed key. start() then runs initWebRtc and createOfferAndConnect on the main thread, and
 * the offer callback hands the blocking HTTP exchange to a single-thread executor, which posts
 * setRemoteAnswer back to the main thread. Initialization and teardown run on the main thread, and
 * every Listener callback is delivered through the main Handler. sendText only sends once the
 * DataChannel is OPEN; stop() posts the teardown.
 */
package com.dalvetro.nebulabuds.activity.gptModel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

/**
 * RealtimeRtcHelper
 * 封装 OpenAI Realtime (WebRTC) 的连接、会话建立和文本消息发送。
 *
 * 流程概要：
 * 1) App 通过 GET 请求 ephemeralUrl 拿到临时 key（或直接使用配置的固定 key）
 * 2) Android 端建立 PeerConnection + DataChannel
 * 3) 本地 createOffer -> setLocalDescription -> 通过 HTTPS 把 SDP offer 发给 Realtime 服务
 * 4) 拿到 answer SDP -> setRemoteDescription
 * 5) DataChannel OPEN 后就能 sendText 了
 */
public class RealtimeRtcHelper {

    private static final String TAG = "RealtimeRtc";
    /**
     * Content type of the request body that carries the local offer SDP.
     */
    private static final MediaType SDP_MEDIA_TYPE = MediaType.parse("application/sdp");

    /** 回调给上层处理 UI / 日志 */
    public interface Listener {
        void onLog(String line);
        void onDataChannelStateChanged(String state); // CONNECTING, OPEN, CLOSING, CLOSED
        void onDataMessage(String text);              // 来自服务端的文本
        void onConnected();                           // ICE 连接成功
        void onDisconnected();
        void onError(String msg, Throwable e);
    }

    /** Builder */
    public static class Builder {
        private final Context ctx;
        private String ephemeralUrl;   // 返回临时 key 的后端地址
        private String ephemeralKey;   // 固定的临时 key，设置后不再请求 ephemeralUrl
        private String model = "gpt-realtime-mini";
        private Listener listener;

        /**
         * Only the application context is kept, so the helper holds no Activity.
         */
        public Builder(Context ctx) { this.ctx = ctx.getApplicationContext(); }
        public Builder setEphemeralUrl(String url) { this.ephemeralUrl = url; return this; }
        public Builder setEphemeralKey(String key) { this.ephemeralKey = key; return this; }
        public Builder setModel(String model) { this.model = model; return this; }
        public Builder setListener(Listener l) { this.listener = l; return this; }

        /**
         * With a URL only, a key is fetched for each exchange. With a non-empty key, the trimmed
         * key is used and the URL is not requested. With neither, an IllegalStateException is
         * thrown.
         */
        public RealtimeRtcHelper build() {
            if ((ephemeralUrl == null || ephemeralUrl.isEmpty()) &&
                    (ephemeralKey == null || ephemeralKey.isEmpty())) {
                throw new IllegalStateException("Either ephemeralUrl or ephemeralKey is required");
            }
            // Substitutes a no-op listener, so internal code can call the listener without null
            // checks.
            if (listener == null) listener = new Listener() {
                @Override public void onLog(String line) {}
                @Override public void onDataChannelStateChanged(String state) {}
                @Override public void onDataMessage(String text) {}
                @Override public void onConnected() {}
                @Override public void onDisconnected() {}
                @Override public void onError(String msg, Throwable e) {}
            };
            // The model string is appended to the realtime endpoint's query when the offer is
            // posted.
            RealtimeRtcHelper helper = new RealtimeRtcHelper(ctx, ephemeralUrl, model, listener);
            if (ephemeralKey != null && !ephemeralKey.isEmpty()) {
                helper.setFixedEphemeralKey(ephemeralKey.trim());
            }
            return helper;
        }
    }

    /** 运行状态 */
    private final Context appContext;
    private final String ephemeralUrl;
    private final String model;
    private final Listener listener;

    /**
     * A single thread runs the blocking OkHttp calls off the main thread, one exchange at a time.
     */
    private final ExecutorService ioPool = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient http = new OkHttpClient();

    // 如果配置了 ephemeralKey，则直接使用它来调用 Azure，而不再去请求 ephemeralUrl
    @Nullable
    private String fixedEphemeralKey = null;

    /** WebRTC 对象 */
    private EglBase eglBase;
    private PeerConnectionFactory factory;
    private AudioDeviceModule audioModule;
    private PeerConnection peer;
    private AudioSource audioSource;
    private AudioTrack localAudioTrack;
    private DataChannel dataChannel;

    /**
     * Volatile because start() and stop() may be called from different threads; it only guards
     * against a second start before stop.
     */
    private volatile boolean started = false;

    private RealtimeRtcHelper(Context ctx, String ephemeralUrl, String model, Listener listener) {
        this.appContext = ctx;
        this.ephemeralUrl = ephemeralUrl;
        this.model = model;
        this.listener = listener;
    }

    /** 开始连接 */
    public void start() {
        if (started) return;
        started = true;
        // Both steps share one post so that initWebRtc creates peer before createOffer uses it.
        main.post(() -> {
            initWebRtc();
            createOfferAndConnect();
        });
    }

    /** 断开连接并释放资源 */
    public void stop() {
        // The flag is cleared before the teardown is posted, so a later start() is accepted and
        // its init is queued after stopInternal on the main looper.
        started = false;
        main.post(this::stopInternal);
    }

    /**
     * The key is read when the exchange runs, so it must be set before start() for it to take
     * effect.
     */
    public RealtimeRtcHelper setFixedEphemeralKey(String key) {
        this.fixedEphemeralKey = key;
        return this;
    }

    /** —— 初始化 WebRTC —— */
    private void initWebRtc() {
        // Initialization must come before the factory builder below is used.
        PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(appContext)
                        .createInitializationOptions()
        );
        // The EGL context is required by the video encoder and decoder factories.
        eglBase = EglBase.create();

        // 音频设备模块（开启硬件回声消除和降噪）
        audioModule = JavaAudioDeviceModule.builder(appContext)
                .setUseHardwareAcousticEchoCanceler(true)
                .setUseHardwareNoiseSuppressor(true)
                .createAudioDeviceModule();

        // Video encoder/decoder factory（需要 EglBase 上下文）
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        factory = PeerConnectionFactory.builder()
                .setOptions(options)
                .setAudioDeviceModule(audioModule)
                .setVideoEncoderFactory(new DefaultVideoEncoderFactory(
                        eglBase.getEglBaseContext(), true, true))
                .setVideoDecoderFactory(new DefaultVideoDecoderFactory(
                        eglBase.getEglBaseContext()))
                .createPeerConnectionFactory();

        // ICE 服务器（未配置）
        List<PeerConnection.IceServer> ice = new ArrayList<>();

        // No ICE servers are given. Unified Plan is set, which the addTrack call below relies on.
        PeerConnection.RTCConfiguration rtc = new PeerConnection.RTCConfiguration(ice);
        rtc.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;

        // Observer callbacks arrive on a WebRTC thread, which is why the listener calls inside are
        // posted to main.
        peer = factory.createPeerConnection(rtc, new PeerConnection.Observer() {
            @Override public void onSignalingChange(PeerConnection.SignalingState s) {}
            @Override public void onIceConnectionChange(PeerConnection.IceConnectionState s) {
                log("onIceConnectionChange: " + s);
                if (s == PeerConnection.IceConnectionState.CONNECTED) {
                    main.post(listener::onConnected);
                }
                // Each of these three states fires onDisconnected, so a listener may receive it
                // more than once in a session.
                if (s == PeerConnection.IceConnectionState.DISCONNECTED
                        || s == PeerConnection.IceConnectionState.CLOSED
                        || s == PeerConnection.IceConnectionState.FAILED) {
                    main.post(listener::onDisconnected);
                }
            }
            @Override public void onIceConnectionReceivingChange(boolean b) {}
            @Override public void onIceGatheringChange(PeerConnection.IceGatheringState s) {}
            @Override public void onIceCandidate(IceCandidate candidate) {}
            @Override public void onIceCandidatesRemoved(IceCandidate[] candidates) {}
            @Override public void onAddStream(MediaStream stream) {}
            @Override public void onRemoveStream(MediaStream stream) {}
            // A server-opened channel replaces the field, so sendText and stopInternal act on the
            // most recently seen channel.
            @Override public void onDataChannel(DataChannel dc) {
                log("onDataChannel: " + dc.label());
                dataChannel = dc;
                registerDataChannelObserver(dc);
            }
            @Override public void onRenegotiationNeeded() {}
            @Override public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
                log("onAddTrack: " + receiver.id());
            }
        });

        // 麦克风输入
        MediaConstraints audioConstraints = new MediaConstraints();
        audioSource = factory.createAudioSource(audioConstraints);
        localAudioTrack = factory.createAudioTrack("ARDAMSa0", audioSource);
        // The microphone track is added before the offer is created, so the offer carries an audio
        // section.
        peer.addTrack(localAudioTrack);

        // 创建一个默认的 DataChannel
        DataChannel.Init init = new DataChannel.Init();
        // Ordered delivery keeps events in send order. Creating the channel here puts it into the
        // offer.
        init.ordered = true;
        dataChannel = peer.createDataChannel("oai-events", init);
        registerDataChannelObserver(dataChannel);
    }

    /** —— 创建 SDP Offer，拿到 ephemeral key，与 OpenAI 做一次性 HTTPS offer/answer —— */
    private void createOfferAndConnect() {
        MediaConstraints mc = new MediaConstraints();
        // Asks for incoming audio in the offer so that the remote side can send speech back.
        mc.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));

        peer.createOffer(new SdpObserver() {
            @Override public void onCreateSuccess(SessionDescription sdp) {
                // The same sdp object is posted to the service, and the exchange is not held until
                // onSetSuccess.
                peer.setLocalDescription(new NoopSdpObserver(), sdp);
                // The HTTP exchange blocks, so it is moved off the WebRTC callback thread onto
                // ioPool.
                ioPool.execute(() -> exchangeSdpWithOpenAI(sdp));
            }

            @Override public void onCreateFailure(String error) {
                // The failure is only reported; no retry is attempted.
                notifyError("createOffer fail: " + error, null);
            }

            @Override public void onSetSuccess() {}
            @Override public void onSetFailure(String error) {}
        }, mc);
    }

    /**
     * Discards every SdpObserver result; it is used where the outcome of a set-description call is
     * not acted on.
     */
    public static class NoopSdpObserver implements SdpObserver {
        @Override public void onCreateSuccess(SessionDescription sessionDescription) {}
        @Override public void onSetSuccess() {}
        @Override public void onCreateFailure(String s) {}
        @Override public void onSetFailure(String s) {}
    }

    /** —— 获取 ephemeral key 并把本地 offer SDP POST 到 OpenAI —— */
    private void exchangeSdpWithOpenAI(SessionDescription offer) {
        try {
            // A fixed key takes precedence; fetching happens only when it is null or empty.
            String ephKey = fixedEphemeralKey;
            if (ephKey == null || ephKey.isEmpty()) {
                ephKey = fetchEphemeralKey();
            }

            // Returns without touching peer, so the session stays unanswered until stop().
            if (ephKey == null || ephKey.isEmpty()) {
                notifyError("ephemeral key empty/null", null);
                return;
            }

            // 直接 SDP 交换：正文为 SDP 字符串
            Request req = new Request.Builder()
                    .url("https://eastus2.realtimeapi-preview.ai.azure.com/v1/realtimertc?model=" + model)
                    .addHeader("Authorization", "Bearer " + ephKey)
                    .addHeader("Content-Type", "application/sdp")
                    .post(RequestBody.create(offer.description, SDP_MEDIA_TYPE))
                    .build();

            // try-with-resources closes the response. The body is read before the status check so
            // that an error message can include it.
            try (Response resp = http.newCall(req).execute()) {
                // A missing body is treated as an empty string, which the empty-answer check below
                // then reports.
                String answerSdp = resp.body() != null ? resp.body().string() : "";
                if (!resp.isSuccessful()) {
                    notifyError("Realtime HTTP " + resp.code() + " body=" + answerSdp, null);
                    return;
                }
                if (answerSdp.isEmpty()) {
                    notifyError("Realtime answer empty body", null);
                    return;
                }

                // 把拿到的 answerSdp 作为最终的远端描述
                main.post(() -> setRemoteAnswer(answerSdp));
            }
        } catch (Throwable t) {
            // Catches any Throwable, including IOException from execute. When getMessage() is
            // null, the throwable's toString is used instead.
            notifyError("exchangeSdpWithOpenAI error: " + (t.getMessage() == null ? t : t.getMessage()), t);
        }
    }

    @Nullable
    private String fetchEphemeralKey() throws IOException {
        // A plain GET with no body to the configured ephemeralUrl.
        Request req = new Request.Builder()
                .url(ephemeralUrl)
                .method("GET", null)
                .build();
        try (Response resp = http.newCall(req).execute()) {
            if (!resp.isSuccessful()) {
                // After this null return the caller also reports "ephemeral key empty/null", so a
                // failed fetch produces two onError calls.
                notifyError("fetch ephemeral http " + resp.code(), null);
                return null;
            }
            String body = resp.body() != null ? resp.body().string() : null;
            if (body == null) return null;
            // Finds the first "value":" marker with plain string search instead of JSON parsing,
            // e.g. {"client_secret":{"value":"k1"}} yields k1. The marker must have no space after
            // the colon.
            String key = extractBetween(body, "\"value\":\"", "\"");
            // Only the key's length is logged, never the key itself.
            log("ephemeral key len=" + (key == null ? 0 : key.length()));
            return key;
        }
    }

    @Nullable
    private static String extractBetween(String s, String a, String b) {
        int i = s.indexOf(a);
        if (i < 0) return null;
        int j = s.indexOf(b, i + a.length());
        if (j < 0) return null;
        return s.substring(i + a.length(), j);
    }

    private void setRemoteAnswer(String answerSdp) {
        SessionDescription answer = new SessionDescription(
                SessionDescription.Type.ANSWER, answerSdp);
        // stop() may have run while the HTTP call was in flight, in which case peer is null and
        // the answer is dropped.
        if (peer == null) return;
        peer.setRemoteDescription(new NoopSdpObserver(), answer);
        // 连通后，DataChannel 会在 onStateChange 变成 OPEN —— 到时 sendText 即可
    }

    /** —— 注册 DataChannel 事件 —— */
    private void registerDataChannelObserver(DataChannel dc) {
        dc.registerObserver(new DataChannel.Observer() {
            @Override public void onBufferedAmountChange(long previousAmount) {}
            @Override public void onStateChange() {
                // The state is captured as a string on the WebRTC thread before posting, so the
                // listener sees the state at the moment of the change.
                String s = dc.state().toString();
                log("DataChannel state: " + s);
                main.post(() -> listener.onDataChannelStateChanged(s));
            }
            @Override public void onMessage(DataChannel.Buffer buffer) {
                // Binary messages are ignored. Text is decoded with the platform default charset.
                if (!buffer.binary) {
                    ByteBuffer data = buffer.data;
                    // The remaining bytes are copied out, so the text posted to the main thread
                    // does not depend on the buffer.
                    byte[] bytes = new byte[data.remaining()];
                    data.get(bytes);
                    String text = new String(bytes);
                    main.post(() -> listener.onDataMessage(text));
                }
            }
        });
    }

    /** —— 发送一条“用户文本”给模型 —— */
    public void sendText(String userText) {
        // If there is no channel or it is not OPEN, the text is dropped without an error and
        // nothing is queued.
        if (dataChannel == null || dataChannel.state() != DataChannel.State.OPEN) return;
        byte[] bytes = userText.getBytes();
        // The buffer is sent with binary=false, so the receiver gets a text message encoded with
        // the default charset.
        DataChannel.Buffer buffer = new DataChannel.Buffer(ByteBuffer.wrap(bytes), false);
        dataChannel.send(buffer);
    }

    /** —— 清理资源 —— */
    private void stopInternal() {
        // Each field is nulled after release, so a second stop() skips it. A Throwable stops the
        // remaining releases and is only logged.
        try {
            if (dataChannel != null) {
                dataChannel.close();
                dataChannel = null;
            }
            if (peer != null) {
                peer.dispose();
                peer = null;
            }
            if (audioSource != null) {
                audioSource.dispose();
                audioSource = null;
            }
            if (localAudioTrack != null) {
                localAudioTrack.dispose();
                localAudioTrack = null;
            }
            if (factory != null) {
                factory.dispose();
                factory = null;
            }
            if (audioModule != null) {
                audioModule.release();
                audioModule = null;
            }
            if (eglBase != null) {
                eglBase.release();
                eglBase = null;
            }
        } catch (Throwable t) {
            log("stop error: " + t);
        }
    }

    private void log(String s) {
        // Posted like every listener call, so onLog always runs on the main thread.
        main.post(() -> listener.onLog(s));
    }

    private void notifyError(String msg, @Nullable Throwable t) {
        main.post(() -> listener.onError(msg, t));
    }
}
