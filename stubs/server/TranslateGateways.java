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
 * STAND-IN: the translation gateway the app opens over wss (…/ai/api/v1/buds_translate for
 * TranslateWsClient), which can't be had here. Written from that client's messages. Each sentence
 * sent is answered with its translation, computed as the own server's geminiTranslate computes it
 * ({@link OwnServer#translation}). OwnServer starts it behind its port 443 (see OwnServer.front).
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
    }

    /** buds_translate: "translate" gets "translate_success" with the sentence's index (an empty one "translate_error"), "ping" gets "pong". */
    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject in = JsonParser.parseString(message).getAsJsonObject();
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
