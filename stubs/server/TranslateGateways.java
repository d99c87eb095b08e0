package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.SSLContext;

/**
 * STAND-IN: the translation gateways the app opens over wss (…/ai/api/v1/buds_translate for
 * TranslateWsClient, …/ai/api/v1/buds_live_translate for BudsLiveTranslateWsClient), which can't be
 * had here. Written from those clients' messages. Each sentence sent is answered with its translation,
 * computed as the own server's geminiTranslate computes it ({@link OwnServer#translation}); the live
 * gateway answers with its transcription and turn end, and sends no speech audio (there is no voice here).
 * OwnServer starts it behind its port 443 (see OwnServer.front).
 */
final class TranslateGateways extends WebSocketServer {
    private final CountDownLatch started = new CountDownLatch(1);

    TranslateGateways(InetSocketAddress address, SSLContext tls) {
        super(address);
        setWebSocketFactory(new DefaultSSLWebSocketServerFactory(tls));
        setDaemon(true);
    }

    /** Starts on a free port of the address and returns that port. */
    int open() throws InterruptedException {
        start();
        started.await();
        return getPort();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        // the live gateway's state: the target language its setup names
        conn.setAttachment(handshake.getResourceDescriptor().contains("buds_live_translate") ? new JsonObject() : null);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject in = JsonParser.parseString(message).getAsJsonObject();
        JsonObject live = conn.getAttachment();
        if (live == null) {
            translate(conn, in);
        } else if (in.has("target_lang")) {
            live.add("target_lang", in.get("target_lang"));
            conn.send("{\"type\":\"setup_complete\"}");
        } else {
            int index = in.get("index").getAsInt();
            JsonObject text = new JsonObject();
            text.addProperty("type", "output_transcription");
            text.addProperty("index", index);
            text.addProperty("text", OwnServer.translation(in.get("text").getAsString(), live.get("target_lang").getAsString()));
            text.addProperty("finished", true);
            conn.send(text.toString());
            conn.send("{\"type\":\"turn_complete\",\"index\":" + index + "}");
        }
    }

    /** buds_translate: "translate" gets "translate_success" with the sentence's index (an empty one "translate_error"), "ping" gets "pong". */
    private static void translate(WebSocket conn, JsonObject in) {
        if (in.get("type").getAsString().equals("ping")) {
            conn.send("{\"type\":\"pong\"}");
            return;
        }
        JsonObject data = in.getAsJsonObject("data");
        String text = data.get("text").getAsString();
        JsonObject out = new JsonObject();
        out.add("index", data.get("index"));
        out.add("source_language", data.get("source_language"));
        out.add("target_language", data.get("target_language"));
        JsonObject reply = new JsonObject();
        if (text.trim().isEmpty()) {
            out.addProperty("text", text);
            reply.addProperty("type", "translate_error");
        } else {
            out.addProperty("source_text", text);
            out.addProperty("translate_text", OwnServer.translation(text, data.get("target_language").getAsString()));
            reply.addProperty("type", "translate_success");
        }
        reply.add("data", out);
        conn.send(reply.toString());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }
}
