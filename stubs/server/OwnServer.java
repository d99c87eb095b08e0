package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * STAND-IN: a small replacement for the app's own server and the other hosts its code names
 * (upload.example, images.example, api.example, the node hosts, api.ipify.org and the geolocation
 * host), which can't be had here. Written from the callers in tool/PZHttpUtil and the screens, not
 * from any published server.
 *
 * Every app call is a POST to ".../api/NAME" (JSON body, or multipart for uploads) and is answered
 * from state kept in memory: accounts by email and phone with the login codes this server
 * issues (read them with {@link #codeFor}; each is also logged), access and refresh tokens,
 * activation codes (one code binds one headset at a time), the brand and model catalogue, music,
 * favourites, records, wallpapers, feedback, call logs and used time. As a licence server it always
 * refuses: no account ever gets VIP or a paid model in user_model, and payments are never granted.
 * The AI endpoints (gpt3Assistant, mdSummary, summaryTitle, text2Img, img2Img, bananaImage,
 * gptRealTimeKey, whose key the realtime voice host takes with an SDP offer; getRtcToken gives a
 * room; each session counts as one answer) answer from the stand-in model {@link Model}, the picture translation (ocrtransapi,
 * host openapi.youdao.com) from {@link OcrTranslate}, computed from what they are sent,
 * within a daily allowance (AI_DAY_MAX answers, PIC_DAY_MAX pictures; past it code -6); assistants
 * come from {@link #addAssistant} and the ones a user chatted with from assistantRecord.
 *
 * Start: {@link #start()} (idempotent; tests call it in their own JVM) or {@code main}. HTTPS on
 * port 443 with the key store target/server.p12 (password changeit; property
 * ownserver.keystore overrides the path), sharing the port with the wss translation gateways
 * ({@link TranslateGateways}), plain HTTP on port 80, all on the address that
 * -Djdk.net.hosts.file=stubs/server/hosts gives the code's host names (127.0.0.1).
 */
public final class OwnServer {
    static final long ACCESS_TTL_MS = 2L * 60 * 60 * 1000;
    static final int FREE_RECORD_SECONDS = 1800;
    static final int AI_DAY_MAX = 50;
    static final int PIC_DAY_MAX = 15;

    private static OwnServer instance;
    /**
     * The server that answers, shared by the JVM: each Robolectric sandbox loads this class anew,
     * and the ports are bound once, so the sockets stay with the first and the last started answers.
     */
    @SuppressWarnings("unchecked")
    private static final java.util.concurrent.atomic.AtomicReference<java.util.function.Consumer<HttpExchange>> ROUTE =
            (java.util.concurrent.atomic.AtomicReference<java.util.function.Consumer<HttpExchange>>) System.getProperties()
                    .computeIfAbsent("ownserver.route", k -> new java.util.concurrent.atomic.AtomicReference<>());

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final List<Object> servers = new ArrayList<>();

    // ---- state ----
    final Map<String, User> users = new ConcurrentHashMap<>();
    /** login codes by email address or phone number */
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<String, Token> accessTokens = new ConcurrentHashMap<>();
    final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** activation codes by code */
    final Map<String, Activation> activations = new ConcurrentHashMap<>();
    final Map<String, JsonObject> brands = new LinkedHashMap<>();
    final Map<String, JsonObject> models = new LinkedHashMap<>();
    final Map<String, String> config = new ConcurrentHashMap<>();
    /** help audio and picture names by language */
    final Map<String, JsonObject> helpAudio = new ConcurrentHashMap<>();
    final Map<Integer, JsonObject> musicCategories = new LinkedHashMap<>();
    final Map<Integer, JsonObject> music = new LinkedHashMap<>();
    /** language-learning tracks (name, icon, image, lyric, mp3, languageCode) for musicList */
    final List<JsonObject> languageMusic = new ArrayList<>();
    final Map<String, JsonObject> records = new LinkedHashMap<>();
    final Map<String, JsonObject> wallpapers = new LinkedHashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, JsonObject> callLogs = new LinkedHashMap<>();
    final Map<String, JsonObject> pips = new LinkedHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** the goods on sale by kind ("vip", "record"): a plain list, then what addGood lists; buying one is never granted */
    final Map<String, JsonArray> goods = new HashMap<>(Map.of("vip", new JsonArray(), "record", new JsonArray()));
    /** The purchase requests received (googlePay, getWXOrder), each as its path and form fields. */
    public final List<String> purchaseRequests = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** assistant categories (className, classid, assistants) for the prompt endpoint */
    final Map<String, JsonObject> assistantClasses = new LinkedHashMap<>();
    /** realtime voice keys issued by gptRealTimeKey, and the SDP offers sent with them */
    final java.util.Set<String> realtimeKeys = ConcurrentHashMap.newKeySet();
    public final List<String> realtimeOffers = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** assistants a user has chatted with, by user id, newest last */
    final Map<String, List<JsonObject>> assistantRecords = new ConcurrentHashMap<>();
    /** countries by IP address for the geolocation host (ipgeo.example, GET /json/{ip}); an address not listed has none */
    public final Map<String, String> ipCountries = new ConcurrentHashMap<>();

    {
        // a plain goods list under the Play product ids the member pages buy, in the pages' order
        addGood("vip", "VIP season", "90", "com.dalvetro.nebulabuds.seasonvip", "9.99");
        addGood("vip", "VIP year", "365", "com.dalvetro.nebulabuds.yearvip", "29.99");
        addGood("record", "300 minutes", "300", "com.dalvetro.nebulabuds.300m", "2.99");
        addGood("record", "720 minutes", "720", "com.dalvetro.nebulabuds.720m", "5.99");
        addGood("record", "1800 minutes", "1800", "com.dalvetro.nebulabuds.1800m", "12.99");
        // the speech regions ServiceNodeActivity offers, each with a key the speech stand-in takes (any non-empty one)
        String[] regions = {"cn", "chinaeast2", "in", "centralindia", "uae", "uaenorth", "us", "eastus", "sea", "southeastasia",
                "sa", "brazilsouth", "af", "southafricanorth", "de", "germanywestcentral", "it", "italynorth", "fr", "francecentral",
                "uk", "uksouth", "eu", "westeurope"};
        for (int i = 0; i < regions.length; i += 2) {
            config.put("speech_key." + regions[i], "stand-in-speech-key");
            config.put("speech_region." + regions[i], regions[i + 1]);
        }
        // and the default key and region readConfig hands every start, so the speech screens open on a plain start
        config.put("speech_key", "stand-in-speech-key");
        config.put("speech_region", "eastus");
    }

    static final class User {
        String id;
        String code;
        String email = "";
        String phone = "";
        String deviceId = "";
        String country = "";
        String language = "";
        String clientId = "";
        String macAddr = "";
        String ifUpload = "1";
        int recordUsedSeconds;
        int aiUsedToday;
        int picUsedToday;
        int musicPlays;
        final Map<String, Integer> funcSeconds = new HashMap<>();
        final Map<Integer, Long> favourites = new LinkedHashMap<>();
    }

    static final class Token {
        final String userId;
        final long expires;

        Token(String userId, long expires) {
            this.userId = userId;
            this.expires = expires;
        }
    }

    static final class Activation {
        final String code;
        final String model;
        final String clientId;
        String address = "";
        /** the user who activated it, whose code list login shows */
        String userId = "";

        Activation(String code, String model, String clientId) {
            this.code = code;
            this.model = model;
            this.clientId = clientId;
        }
    }

    // ---- start and stop ----

    /** The address stubs/server/hosts gives the code's host names (127.0.0.1 unless a run maps them elsewhere). */
    static String address() {
        try {
            return java.net.InetAddress.getByName("app.audio-cloud.example").getHostAddress();
        } catch (java.io.IOException e) {
            return "127.0.0.1";
        }
    }

    public static synchronized OwnServer start() {
        if (instance == null) {
            OwnServer server = new OwnServer();
            try {
                if (ROUTE.get() == null) {
                    server.listen();
                }
            } catch (Exception e) {
                throw new IllegalStateException("own server stand-in failed to start", e);
            }
            instance = server;
        }
        ROUTE.set(instance::route);
        return instance;
    }

    public static synchronized OwnServer get() {
        return instance;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("own server stand-in listening on " + address() + ":443 (https) and :80 (http)");
        Thread.currentThread().join();
    }

    private void listen() throws Exception {
        HttpsServer https = HttpsServer.create(new InetSocketAddress(address(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", exchange -> ROUTE.get().accept(exchange));
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        servers.add(https);
        int gateways = new TranslateGateways(new InetSocketAddress(address(), 0), sslContext()).open();
        front(https.getAddress().getPort(), gateways);
        HttpServer http = HttpServer.create(new InetSocketAddress(address(), 80), 0);
        http.createContext("/", exchange -> ROUTE.get().accept(exchange));
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        servers.add(http);
    }

    /**
     * Port 443 of the address, shared by the HTTPS server and the translation gateways: each TLS
     * connection is passed, unopened, to the one its ClientHello names (a *translate* host name goes
     * to the gateways).
     */
    private static void front(int httpsPort, int gatewayPort) throws IOException {
        java.net.ServerSocket front = new java.net.ServerSocket(443, 50, java.net.InetAddress.getByName(address()));
        java.util.concurrent.ExecutorService pool = Executors.newCachedThreadPool();
        pool.execute(() -> {
            while (true) {
                try {
                    java.net.Socket client = front.accept();
                    pool.execute(() -> pass(client, httpsPort, gatewayPort, pool));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    private static void pass(java.net.Socket client, int httpsPort, int gatewayPort, java.util.concurrent.ExecutorService pool) {
        try (java.net.Socket c = client; java.net.Socket server = new java.net.Socket()) {
            java.io.DataInputStream in = new java.io.DataInputStream(c.getInputStream());
            byte[] head = new byte[5]; // a TLS record: type, version, length
            in.readFully(head);
            byte[] hello = new byte[((head[3] & 255) << 8) | (head[4] & 255)];
            in.readFully(hello);
            server.connect(new InetSocketAddress(address(), serverName(hello).contains("translate") ? gatewayPort : httpsPort));
            server.getOutputStream().write(head);
            server.getOutputStream().write(hello);
            java.util.concurrent.Future<?> up = pool.submit(() -> pipe(c, server));
            pipe(server, c);
            up.get();
        } catch (IOException | InterruptedException | java.util.concurrent.ExecutionException e) {
            // the connection ends
        }
    }

    private static Void pipe(java.net.Socket from, java.net.Socket to) throws IOException {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } finally {
            if (!to.isClosed()) {
                to.shutdownOutput();
            }
        }
        return null;
    }

    /** The host name (server_name extension) of a TLS ClientHello, or "". */
    static String serverName(byte[] hello) {
        try {
            int p = 4 + 2 + 32; // handshake type and length, version, random
            p += 1 + (hello[p] & 255); // session id
            p += 2 + u16(hello, p); // cipher suites
            p += 1 + (hello[p] & 255); // compression methods
            int end = p + 2 + u16(hello, p);
            for (p += 2; p + 4 <= end; p += 4 + u16(hello, p + 2)) {
                if (u16(hello, p) == 0) { // server_name: list length, name type, name length, name
                    return new String(hello, p + 9, u16(hello, p + 7), StandardCharsets.US_ASCII);
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // not a ClientHello
        }
        return "";
    }

    private static int u16(byte[] b, int p) {
        return ((b[p] & 255) << 8) | (b[p + 1] & 255);
    }

    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("ownserver.keystore", "target/server.p12");
        char[] password = "changeit".toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            store.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    // ---- accessors for tests and the start command ----

    /** The last login code issued for an email address or phone number, or null. */
    public String codeFor(String emailOrPhone) {
        return codes.get(emailOrPhone);
    }

    /** Adds a brand to the catalogue and returns its id. */
    public synchronized String addBrand(String name, String image) {
        String id = String.valueOf(ids.incrementAndGet());
        JsonObject brand = new JsonObject();
        brand.addProperty("id", id);
        brand.addProperty("brandName", name);
        brand.addProperty("image", image);
        brands.put(id, brand);
        return id;
    }

    /** Adds a model (matched by its Bluetooth name) to a brand (a model of that name is replaced) and returns its id. */
    public synchronized String addModel(String brandId, String name, String blName, String image,
                                        String deviceType, String connectType) {
        String id = models.values().stream().filter(m -> m.get("name").getAsString().equals(name))
                .map(m -> m.get("id").getAsString()).findFirst().orElse(String.valueOf(ids.incrementAndGet()));
        JsonObject model = new JsonObject();
        model.addProperty("id", id);
        model.addProperty("brandId", brandId);
        model.addProperty("name", name);
        model.addProperty("image", image);
        model.addProperty("introduction", "");
        model.addProperty("blName", blName);
        model.addProperty("ifScreen", "0");
        model.addProperty("deviceType", deviceType);
        model.addProperty("connectType", connectType);
        model.add("hidden_function_ids", new JsonArray());
        models.put(id, model);
        return id;
    }

    /** Registers an activation code for a model name (empty: any model). */
    public synchronized void addActivationCode(String code, String model) {
        activations.put(code, new Activation(code, model, randomId(8)));
    }

    /** The headset address an activation code is bound to ("" when unbound). */
    public synchronized String boundAddress(String code) {
        return activations.get(code).address;
    }

    /** Adds an assistant to a category (made on first use) and returns the assistant's id. */
    public synchronized String addAssistant(String className, String name, String tip, String prompt, String image) {
        JsonObject category = assistantClasses.computeIfAbsent(className, k -> obj("className", k,
                "classid", String.valueOf(ids.incrementAndGet()), "assistants", new JsonArray()));
        String id = String.valueOf(ids.incrementAndGet());
        category.getAsJsonArray("assistants").add(obj("assistantid", id, "name", name, "tip", tip, "prompt", prompt, "image", image));
        return id;
    }

    /** Lists a good on sale (kind "vip" or "record") with its store product id and price. */
    public synchronized void addGood(String kind, String name, String durationTime, String productId, String price) {
        goods.get(kind).add(obj("id", ids.incrementAndGet(), "name", name, "duration_time", durationTime,
                "android_product_id", productId, "ios_product_id", productId, "price", price));
    }

    public void setConfig(String key, String value) {
        config.put(key, value);
    }

    public synchronized void addHelpAudio(String language, String audioName, String imageName) {
        JsonObject help = helpAudio.computeIfAbsent(language, k -> {
            JsonObject o = new JsonObject();
            o.add("audio_info", new JsonArray());
            o.add("image_info", new JsonArray());
            return o;
        });
        help.getAsJsonArray("audio_info").add(audioName);
        help.getAsJsonArray("image_info").add(imageName);
    }

    public synchronized int addMusicCategory(String name) {
        int id = ids.incrementAndGet();
        JsonObject category = new JsonObject();
        category.addProperty("id", id);
        category.addProperty("name", name);
        category.addProperty("icon", "");
        category.addProperty("sort_order", musicCategories.size());
        category.addProperty("is_active", true);
        category.addProperty("created_at", System.currentTimeMillis());
        category.addProperty("updated_at", System.currentTimeMillis());
        musicCategories.put(id, category);
        return id;
    }

    public synchronized int addMusic(int categoryId, String title, String artist, String audioUrl, int duration) {
        int id = ids.incrementAndGet();
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("category_id", categoryId);
        item.addProperty("title", title);
        item.addProperty("artist", artist);
        item.addProperty("cover_image", "");
        item.addProperty("audio_url", audioUrl);
        item.addProperty("duration", duration);
        item.addProperty("play_count", 0);
        item.addProperty("is_vip", false);
        item.addProperty("introduction", "");
        item.addProperty("is_active", true);
        item.addProperty("sort_order", music.size());
        item.addProperty("created_at", System.currentTimeMillis());
        item.addProperty("updated_at", System.currentTimeMillis());
        music.put(id, item);
        return id;
    }

    /** Adds a language-learning track for musicList; its audio is served at /mp3/{mp3} on every host. */
    public synchronized void addLanguageMusic(String name, String languageCode, String mp3, byte[] audio) {
        languageMusic.add(obj("name", name, "icon", "", "image", "", "lyric", "", "mp3", mp3, "languageCode", languageCode));
        files.put("/mp3/" + mp3, audio);
    }

    /** Serves a file (a track's audio, a picture) at a path on every host. */
    public void addFile(String path, byte[] content) {
        files.put(path, content);
    }

    /** Makes every access token stale, so only auth() with a refresh token gets a new one. */
    public void expireAccessTokens() {
        accessTokens.replaceAll((k, t) -> new Token(t.userId, 0));
    }

    public User user(String id) {
        return users.get(id);
    }

    /** The feedback texts received through report, oldest first. */
    public synchronized List<String> feedbackTexts() {
        List<String> texts = new ArrayList<>();
        feedback.forEach(item -> texts.add(item.get("content").getAsString()));
        return texts;
    }

    // ---- HTTP ----

    private void route(HttpExchange exchange) {
        try {
            handle(exchange);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            if ("GET".equals(exchange.getRequestMethod())) {
                // Any GET to this host gets a JSON object {"ip": ...} here, whatever the query
                // string says, whereas the public ipify service answers with the bare address as
                // plain text unless format=json is asked for.
                if (String.valueOf(exchange.getRequestHeaders().getFirst("Host")).startsWith("api.ipify.org")) {
                    // the public-address host: the caller's address as this server sees it
                    JsonObject ip = obj("ip", exchange.getRemoteAddress().getAddress().getHostAddress());
                    send(exchange, 200, gson.toJson(ip).getBytes(StandardCharsets.UTF_8), "application/json");
                    return;
                }
                if (path.startsWith("/json/")) {
                    String country = ipCountries.get(path.substring(6));
                    JsonObject geo = country == null ? obj("status", "fail") : obj("status", "success", "countryCode", country);
                    send(exchange, 200, gson.toJson(geo).getBytes(StandardCharsets.UTF_8), "application/json");
                    return;
                }
                byte[] file = path.matches("/models/[^/]+\\.zip") ? modelZip(path.substring(8, path.length() - 4)) : files.get(path);
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
                return;
            }
            String name = path.replaceAll("/+$", "");
            name = name.substring(name.lastIndexOf('/') + 1);
            if (name.equals("realtimertc")) {
                realtime(exchange, new String(body, StandardCharsets.UTF_8));
                return;
            }
            Request request = new Request(exchange, body);
            Reply reply = dispatch(name, request);
            send(exchange, reply.status, gson.toJson(reply.json).getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    /**
     * The realtime voice host (SDP offer/answer with a key from gptRealTimeKey): the offer is kept in
     * {@link #realtimeOffers} and answered with its own media lines; no media is ever carried.
     */
    private void realtime(HttpExchange exchange, String offer) throws IOException {
        String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).replaceFirst("^Bearer ", "");
        if (!realtimeKeys.contains(auth) || !offer.startsWith("v=")) {
            send(exchange, 401, "key unknown or no SDP offer".getBytes(StandardCharsets.UTF_8), "text/plain");
            return;
        }
        realtimeOffers.add(offer);
        StringBuilder answer = new StringBuilder("v=0\r\no=- " + ids.incrementAndGet() + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (String line : offer.split("\r\n")) {
            if (line.matches("[mc]=.*|a=(group|mid|rtpmap|sctp-port):.*|a=sendrecv")) {
                answer.append(line).append("\r\n");
            } else if (line.equals("a=recvonly")) {
                answer.append("a=sendonly\r\n");
            }
        }
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/sdp");
    }

    /** An offline recognizer model as its download expects it: the transducer files and tokens.txt under one folder (the recognizer stand-in reads none of them). */
    private static byte[] modelZip(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            for (String file : new String[] {"encoder-epoch-99-avg-1.int8.onnx", "decoder-epoch-99-avg-1.int8.onnx",
                    "joiner-epoch-99-avg-1.int8.onnx", "tokens.txt"}) {
                zip.putNextEntry(new java.util.zip.ZipEntry(name + "/" + file));
                zip.write(("stand-in " + file).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /** The fields of one request (JSON or multipart text fields), its files and its bearer tokens. */
    final class Request {
        final JsonObject fields = new JsonObject();
        final Map<String, byte[]> parts = new HashMap<>();
        final String host;
        final String access;
        final String refresh;

        Request(HttpExchange exchange, byte[] body) {
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                parseMultipart(type.substring(type.indexOf("boundary=") + 9), body);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        fields.addProperty(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                                java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
            } else if (body.length > 0) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    json.getAsJsonObject().entrySet().forEach(e -> fields.add(e.getKey(), e.getValue()));
                }
            }
            host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"));
            access = bearer(exchange.getRequestHeaders().getFirst("Authorization"));
            refresh = bearer(exchange.getRequestHeaders().getFirst("Refresh-Token"));
        }

        private String bearer(String header) {
            return header == null ? "" : header.replaceFirst("^Bearer ", "");
        }

        private void parseMultipart(String boundary, byte[] body) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                String value = part.substring(split + 4).replaceAll("\r\n$", "");
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!m.find()) {
                    continue;
                }
                if (headers.contains("filename=")) {
                    parts.put(m.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    fields.addProperty(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        String s(String key) {
            JsonElement e = fields.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int i(String key, int fallback) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        List<String> list(String key) {
            List<String> out = new ArrayList<>();
            JsonElement e = fields.get(key);
            if (e != null && e.isJsonArray()) {
                e.getAsJsonArray().forEach(v -> out.add(v.getAsString()));
            }
            return out;
        }

        /** The user of a valid access token, or null. */
        User user() {
            Token token = accessTokens.get(access);
            if (token == null || token.expires < System.currentTimeMillis()) {
                return null;
            }
            return users.get(token.userId);
        }
    }

    static final class Reply {
        final int status;
        final JsonObject json;

        Reply(int status, JsonObject json) {
            this.status = status;
            this.json = json;
        }
    }

    private static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            String k = (String) keyValues[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, v == null ? "" : String.valueOf(v));
            }
        }
        return o;
    }

    private static Reply ok(Object... keyValues) {
        JsonObject o = obj(keyValues);
        if (!o.has("code")) {
            o.addProperty("code", "1");
        }
        return new Reply(200, o);
    }

    private static Reply refuse(String code, String message) {
        return new Reply(200, obj("code", code, "message", message));
    }

    private static final Reply UNAUTHORIZED = new Reply(401, obj("code", "-401", "message", "access token missing or expired"));

    private String randomId(int length) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(letters.charAt(random.nextInt(letters.length())));
        }
        return sb.toString();
    }

    // ---- endpoints ----

    /**
     * Sentence translation for TranslatorAPI: no model here, so the "translation" is computed from
     * the input: the target language tag followed by the text.
     */
    private Reply translate(Request r) {
        if (r.s("text").isEmpty()) {
            return refuse("0", "text missing");
        }
        return ok("translate", translation(r.s("text"), r.s("target_language")));
    }

    /** The stand-in's translation of a text, here and on the translation gateways. */
    static String translation(String text, String targetLanguage) {
        return "[" + targetLanguage + "] " + text;
    }

    private synchronized Reply dispatch(String name, Request r) {
        switch (name) {
            // account and tokens (open)
            case "join": return join(r);
            case "auth": return auth(r);
            case "sendEmail":
            case "FrSendEmail": return issueCode(r.s("email"));
            case "phoneCode": return issueCode(r.s("phone"));
            case "emailLogin":
            case "FrEmailLogin": return codeLogin(r, r.s("email"), true);
            case "phoneCodeLogin": return codeLogin(r, r.s("phone"), false);
            case "googleAuth": return refuse("-1", "Google id token not verified: this server has no way to check one");
            case "subLogin": return refuse("-1", "sign-in not verified: this server has no way to check a Google or X sign-in");
            // config and lists (open)
            case "readConfig": return readConfig();
            case "v2HelpAudio": return helpAudio(r);
            case "updateVersion": return updateVersion();
            case "geminiTranslate": return translate(r);
            case "otaCheck": return otaCheck(r);
            case "allBT": return allBT();
            case "btBrands": return btBrands(r);
            case "btBuds": return btBuds(r);
            case "brandBuds": return brandBuds(r);
            case "budsConnectTypeList": return connectTypes(r);
            case "HuaWeiInfo": return modelInfo(r.s("name"));
            case "HeadsetActivate": return activate(r);
            case "BTMacActive": return btMacActivate(r);
            case "checkConnect": return checkConnect(r);
            case "activate": return checkActivated(r, r.s("name"), "");
            case "HuaWeiActivate": return checkActivated(r, "", r.s("address"));
            case "uploadAudio": return uploadAudio(r);
            case "img2Img": return img2Img(r);
            case "bananaImage": return bananaImage(r);
            case "goodList": return ok("data", obj("vip_goods", goods.get("vip"), "record_time_goods", goods.get("record")));
            case "googlePay":
            case "getWXOrder":
                purchaseRequests.add(name + " " + r.fields);
                return refuse("-1", "payment not verified: this server grants no purchase");
            // the picture-translation host (openapi.youdao.com): see OcrTranslate
            case "ocrtransapi": return new Reply(200, OcrTranslate.answer(r.s("q"), r.s("from"), r.s("to"), r.s("render")));
            default:
                break;
        }
        User user = r.user();
        if (user == null) {
            return UNAUTHORIZED;
        }
        switch (name) {
            case "login": return login(user);
            case "logout": return logout(user);
            case "deleteUser": return deleteUser(user);
            case "euChangeEmail": return changeEmail(r, user);
            case "getUseridHandler": return userByCode(r);
            case "updateIfUpload": user.ifUpload = r.s("if_upload"); return ok("if_upload", user.ifUpload);
            case "report": return report(r, user);
            case "updateClientidAndMac":
                user.clientId = r.s("clientid");
                user.macAddr = r.s("macAddr");
                return ok("clientid", user.clientId, "macAddr", user.macAddr);
            case "unbundMacaddr": return unbind(r);
            case "dayUseNum": return dayUse(user);
            case "deductAICount": return deductAI(user);
            case "recordDuration": return recordDuration(r, user);
            case "funcSummary":
                user.funcSeconds.merge(r.s("func"), r.i("duration", 0), Integer::sum);
                return ok("func", r.s("func"), "total", user.funcSeconds.get(r.s("func")));
            case "rtcInterrupt": return ok("room_id", r.s("room_id"));
            case "audioRecord": return audioRecord(r, user);
            case "deleteRecord": return deleteRecord(r, user);
            case "updateAudioSummary": return updateRecord(r, user, "summary", r.s("summary"));
            case "updateAudioContentWithRoles": return updateRecord(r, user, "contentWithRoles", r.s("contentWithRoles"));
            case "summaryTypeList": return summaryTypes();
            case "assistantRecord": return assistantRecord(user);
            case "prompt": return promptCatalogue();
            case "mdSummary": return ok("data", Model.summary(r.s("content")));
            case "summaryTitle": return ok("summary", Model.title(r.s("content")));
            case "gpt3Assistant": return gpt3Assistant(r, user);
            case "text2Img": return text2Img(r, user);
            case "getRtcToken": // api.example: a room of the user's voice and language; the RTC stand-in joins none.
                if (!aiLeft(user)) {
                    return refuse("-6", "daily AI answers used up");
                }
                return ok("data", obj("roomid", "room_" + user.id + "_" + r.s("voice_type") + "_" + r.s("language"),
                        "token", "rtc_" + randomId(32), "auto_close", 60));
            case "gptRealTimeKey": {
                if (!aiLeft(user)) {
                    return refuse("-6", "daily AI answers used up");
                }
                String key = "ek_" + randomId(32);
                realtimeKeys.add(key);
                return ok("data", obj("ephemeral_key", key, "expires_at", System.currentTimeMillis() / 1000 + 60));
            }
            case "azureIssueToken": return refuse("-1", "no model service on this server");
            case "uploadPip": return uploadPip(r, user);
            case "pipInfoList": return pipList(user);
            case "pipInfoDetail": return pipDetail(r, user);
            case "uploadWallpaper": return uploadWallpaper(r, user);
            case "getWallpaper": return wallpaperList(r, user);
            case "delWallpaper": return deleteWallpapers(r, user);
            case "musicList": return languageMusicList(r);
            case "musicListByCategory": return musicList(r, user);
            case "musicCategoriesList": return musicCategories();
            case "musicFavorite": return favourite(r, user);
            case "getMusicFavoriteList": return favouriteList(r, user);
            case "musicPlayReport": return playReport(r, user);
            case "musicRecord": return ok("num", String.valueOf(++user.musicPlays));
            case "createCallLog": return createCallLog(r, user);
            case "updateCallLog": return updateCallLog(r, user);
            case "callLogList": return callLogList(r, user);
            default:
                return new Reply(404, obj("code", "-404", "message", "unknown endpoint " + name));
        }
    }

    private User newUser(Request r) {
        User user = new User();
        user.id = String.valueOf(ids.incrementAndGet());
        // a code the call screen dials: it holds one of the letters A, B, C (else the screen shares a link)
        user.code = "ABC".charAt(random.nextInt(3)) + String.format("%07d", random.nextInt(10_000_000));
        user.deviceId = r.s("deviceid").isEmpty() ? randomId(16) : r.s("deviceid");
        user.clientId = r.s("clientid");
        user.macAddr = r.s("macAddr");
        users.put(user.id, user);
        return user;
    }

    private JsonObject tokens(User user) {
        String access = randomId(32);
        String refresh = randomId(40);
        accessTokens.put(access, new Token(user.id, System.currentTimeMillis() + ACCESS_TTL_MS));
        refreshTokens.put(refresh, user.id);
        return obj("access_token", access, "refresh_token", refresh);
    }

    private Reply withTokens(User user, JsonObject reply) {
        tokens(user).entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
        return new Reply(200, reply);
    }

    private Reply join(Request r) {
        User user = newUser(r);
        user.country = r.s("country");
        user.language = r.s("language");
        return withTokens(user, obj("code", "1", "user_info", obj("user_id", user.id, "user_code", user.code)));
    }

    /** A refresh token gives a new token pair; the old refresh token is spent. */
    private Reply auth(Request r) {
        String userId = refreshTokens.remove(r.refresh);
        if (userId == null || !users.containsKey(userId)) {
            return refuse("0", "refresh token unknown");
        }
        return withTokens(users.get(userId), obj("code", "1"));
    }

    private Reply issueCode(String address) {
        if (address.isEmpty()) {
            return refuse("-1", "no address");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(address, code);
        System.out.println("[own-server] login code for " + address + ": " + code);
        return ok("message", "code sent");
    }

    private Reply codeLogin(Request r, String address, boolean email) {
        String code = codes.get(address);
        if (code == null || !code.equals(r.s("code"))) {
            return refuse("-4", "code invalid");
        }
        codes.remove(address);
        User user = null;
        for (User u : users.values()) {
            if (address.equals(email ? u.email : u.phone)) {
                user = u;
            }
        }
        if (user == null) {
            user = newUser(r);
            if (email) {
                user.email = address;
            } else {
                user.phone = address;
            }
        }
        return withTokens(user, obj("code", "1", "userid", user.id, "deviceid", user.deviceId));
    }

    private Reply login(User user) {
        JsonArray activeCodes = new JsonArray();
        for (Activation a : activations.values()) {
            if (!a.address.isEmpty() && (a.clientId.equals(user.clientId) || a.userId.equals(user.id))) {
                activeCodes.add(a.code);
            }
        }
        JsonObject info = obj("user_id", user.id, "user_code", user.code, "user_email", user.email,
                "user_phone", user.phone, "user_google", "", "user_x", "",
                // licence answers: never VIP, no paid model
                "user_vip", "0", "forever_vip", "0",
                "if_upload", user.ifUpload,
                "record_rest", String.valueOf(Math.max(0, FREE_RECORD_SECONDS - user.recordUsedSeconds)),
                "free_record_date", "0", "free_face2face", "0", "single_max_duration", "0",
                "music_num", String.valueOf(user.musicPlays), "active_code_list", activeCodes,
                "user_extend", obj("user_nickname", user.email.isEmpty() ? user.phone : user.email, "user_pic", ""));
        JsonObject reply = obj("code", "1", "token", user.code, "user_model", new JsonArray(), "user_info", info,
                "user_extend", obj("user_country", user.language));
        return withTokens(user, reply);
    }

    private Reply logout(User user) {
        accessTokens.values().removeIf(t -> t.userId.equals(user.id));
        refreshTokens.values().removeIf(id -> id.equals(user.id));
        return ok("userid", user.id);
    }

    private Reply deleteUser(User user) {
        logout(user);
        users.remove(user.id);
        records.values().removeIf(rec -> rec.get("userid").getAsString().equals(user.id));
        wallpapers.values().removeIf(w -> w.get("userid").getAsString().equals(user.id));
        return ok("userid", user.id);
    }

    private Reply changeEmail(Request r, User user) {
        String oldEmail = r.s("old_email");
        String newEmail = r.s("new_email");
        if (!oldEmail.equals(user.email)) {
            return new Reply(200, obj("code", -7, "message", "old email mismatch"));
        }
        if (!r.s("old_code").equals(codes.get(oldEmail)) || !r.s("new_code").equals(codes.get(newEmail))) {
            return new Reply(200, obj("code", -4, "message", "code invalid"));
        }
        for (User u : users.values()) {
            if (u != user && newEmail.equals(u.email)) {
                return new Reply(200, obj("code", -6, "message", "email already bound"));
            }
        }
        codes.remove(oldEmail);
        codes.remove(newEmail);
        user.email = newEmail;
        return new Reply(200, obj("code", 1, "message", "email changed", "email", newEmail));
    }

    private Reply userByCode(Request r) {
        for (User u : users.values()) {
            if (u.code.equals(r.s("user_code"))) {
                return ok("userid", u.id);
            }
        }
        return refuse("-1", "no such user");
    }

    private Reply report(Request r, User user) {
        if (r.s("content").trim().isEmpty()) {
            return refuse("-1", "empty feedback");
        }
        JsonObject item = obj("id", feedback.size() + 1, "userid", user.id, "content", r.s("content"), "time", System.currentTimeMillis());
        feedback.add(item);
        return ok("id", item.get("id"));
    }

    /**
     * The speech and translator settings, and under "config" the speech regions ServiceNodeActivity
     * offers: "Server" holds each region's key and server ("speech_key.us", "speech_region.us" settings)
     * in the app's StringEncryptor encoding, as {prefix}_AzureKey and {prefix}_AzureServer.
     */
    private Reply readConfig() {
        JsonObject regions = new JsonObject();
        com.dalvetro.nebulabuds.tool.Utils.StringEncryptor encoding = new com.dalvetro.nebulabuds.tool.Utils.StringEncryptor();
        config.forEach((k, v) -> {
            if (k.startsWith("speech_key.") && config.containsKey("speech_region." + k.substring(11))) {
                regions.addProperty(k.substring(11) + "_AzureKey", encoding.encryptString(v));
                regions.addProperty(k.substring(11) + "_AzureServer", encoding.encryptString(config.get("speech_region." + k.substring(11))));
            }
        });
        return ok("data", obj("speech_key", config.getOrDefault("speech_key", ""),
                "speech_region", config.getOrDefault("speech_region", ""),
                "translator_key", config.getOrDefault("translator_key", ""),
                "translator_region", config.getOrDefault("translator_region", ""),
                "speaker_key", config.getOrDefault("speaker_key", ""),
                "speaker_region", config.getOrDefault("speaker_region", "")),
                "config", obj("android_version", config.getOrDefault("app_version", ""), "Server", regions));
    }

    private Reply helpAudio(Request r) {
        JsonObject help = helpAudio.get(r.s("language"));
        if (help == null) {
            return refuse("0", "no help audio for " + r.s("language"));
        }
        JsonObject data = help.deepCopy();
        data.addProperty("base_url", "https://cdn.product.example/audio/static/"); // the guide's own default; its files come from addFile
        return ok("data", data);
    }

    private Reply updateVersion() {
        String version = config.getOrDefault("app_version", "");
        if (version.isEmpty()) {
            return refuse("-1", "no version published");
        }
        return ok("code", "0", "data", obj("app_version", version, "app_link", config.getOrDefault("app_link", "")));
    }

    /**
     * Firmware check ("firmware.ID", "firmware_url.ID", "firmware_description.ID" settings): code 1 with
     * version, description and url when the sent version is not the latest, else code 2 with latest_version.
     */
    private Reply otaCheck(Request r) {
        String id = r.s("firmware_id");
        String latest = config.getOrDefault("firmware." + id, "");
        if (latest.isEmpty() || latest.equals(r.s("version"))) {
            return ok("code", "2", "data", obj("latest_version", latest.isEmpty() ? r.s("version") : latest));
        }
        return ok("data", obj("version", latest, "description", config.getOrDefault("firmware_description." + id, ""),
                "url", config.getOrDefault("firmware_url." + id, "")));
    }

    // ---- catalogue and devices ----

    private JsonObject modelByName(String name) {
        for (JsonObject m : models.values()) {
            if (m.get("blName").getAsString().equalsIgnoreCase(name) || m.get("name").getAsString().equalsIgnoreCase(name)) {
                return m;
            }
        }
        return null;
    }

    private Reply allBT() {
        JsonArray names = new JsonArray();
        models.values().forEach(m -> names.add(m.get("blName")));
        return ok("allBT", names);
    }

    private Reply btBrands(Request r) {
        JsonArray out = new JsonArray();
        for (String name : r.list("names")) {
            JsonObject m = modelByName(name);
            if (m != null && brands.containsKey(m.get("brandId").getAsString()) && !out.contains(brands.get(m.get("brandId").getAsString()))) {
                out.add(brands.get(m.get("brandId").getAsString()));
            }
        }
        return ok("brands", out);
    }

    /** The models of the sent names, as a map by name. */
    private Reply btBuds(Request r) {
        JsonObject buds = new JsonObject();
        for (String name : r.list("names")) {
            JsonObject m = modelByName(name);
            if (m != null) {
                buds.add(name, m);
            }
        }
        return buds.size() == 0 ? refuse("0", "unknown model " + r.s("name")) : ok("buds", buds);
    }

    private Reply brandBuds(Request r) {
        JsonArray out = new JsonArray();
        models.values().stream().filter(m -> m.get("brandId").getAsString().equals(r.s("brand_id"))).forEach(out::add);
        return new Reply(200, obj("code", 1, "buds", out));
    }

    private Reply connectTypes(Request r) {
        JsonArray out = new JsonArray();
        for (String name : r.list("names")) {
            for (JsonObject m : models.values()) {
                if (m.get("blName").getAsString().equalsIgnoreCase(name) || m.get("name").getAsString().equalsIgnoreCase(name)) {
                    out.add(m.deepCopy()); // the whole model: LinkTipWindow keeps its blName and lists several in its picker
                }
            }
        }
        return out.size() == 0 ? refuse("0", "no known model") : ok("data", out);
    }

    private Reply modelInfo(String name) {
        JsonObject m = modelByName(name);
        return m == null ? refuse("0", "unknown model " + name) : ok("buds", m);
    }

    /** The features shown with an activated headset: all on (DeepL aside) unless a "func_info.NAME" setting ("true"/"false") says otherwise. */
    private JsonObject funcInfo() {
        JsonObject o = obj("use_deepl", false, "use_pip_translate", true, "hidden_snap_translate", false,
                "hidden_super_translate", false, "hidden_offline_translate", false, "hidden_music", false);
        config.forEach((k, v) -> {
            if (k.startsWith("func_info.")) {
                o.addProperty(k.substring(10), Boolean.parseBoolean(v));
            }
        });
        return o;
    }

    /** Binds a code to a headset address: 1 bound, 2 bound to another headset, -2 other model, -3 unknown code or a model the catalogue lacks. */
    private Reply activate(Request r) {
        Activation a = activations.get(r.s("active_code"));
        JsonObject model = modelByName(r.s("name"));
        if (a == null || model == null) {
            return refuse("-3", "activation code unknown");
        }
        String address = r.s("address");
        if (!a.model.isEmpty() && !a.model.equals(model.get("name").getAsString())) {
            return new Reply(200, obj("code", "-2", "data", obj("right_name", a.model)));
        }
        if (!a.address.isEmpty() && !a.address.equalsIgnoreCase(address)) {
            return refuse("2", "activation code already used by another headset");
        }
        a.address = address;
        User asker = r.user();
        a.userId = asker == null ? "" : asker.id;
        return ok("clientid", a.clientId, "func_info", funcInfo(), "buds", model);
    }

    /**
     * BT-MAC activation: the app sends the headset's name as "address" and its MAC as "active_code"; a MAC
     * registered as a code (addActivationCode) for that model binds, and the model comes under data.buds.
     */
    private Reply btMacActivate(Request r) {
        Activation a = activations.get(r.s("active_code"));
        JsonObject model = modelByName(r.s("address"));
        if (a == null || model == null || !a.model.isEmpty() && !a.model.equals(model.get("name").getAsString())) {
            return refuse("-3", "headset address not registered");
        }
        a.address = r.s("active_code");
        return ok("clientid", a.clientId, "func_info", funcInfo(),
                "data", obj("buds", model, "hidden_function_ids", model.get("hidden_function_ids")));
    }

    private static boolean isMac(String s) {
        return s.matches("(?i)([0-9a-f]{2}[:-]){5}[0-9a-f]{2}|[0-9a-f]{12}");
    }

    private Reply checkConnect(Request r) {
        String first = r.s("address");
        String second = r.s("name");
        String address = isMac(first) ? first : second;
        String name = isMac(first) ? second : first;
        return checkActivated(r, name, address);
    }

    /** Activated when the sent address holds a binding, or, with no address sent, the sent client id and code do; a model the catalogue lacks is refused as an unknown code. */
    private Reply checkActivated(Request r, String name, String address) {
        Activation a = address.isEmpty() ? activations.get(r.s("macAddr")) : null;
        boolean bound = a != null && !a.address.isEmpty() && a.clientId.equals(r.s("clientid"));
        if (!bound && !address.isEmpty()) {
            String plain = address.replaceAll("[:-]", "");
            for (Activation b : activations.values()) {
                if (!b.address.isEmpty() && b.address.replaceAll("[:-]", "").equalsIgnoreCase(plain)) {
                    a = b;
                    bound = true;
                }
            }
        }
        if (!bound) {
            return refuse("0", "headset not activated");
        }
        JsonObject model = modelByName(name.isEmpty() ? a.model : name);
        if (model == null) {
            return refuse("-3", "activation code unknown");
        }
        // every model sold under the headset's Bluetooth name: with several, the app lets the user pick one
        JsonArray named = new JsonArray();
        models.values().stream().filter(m -> m.get("blName").getAsString().equalsIgnoreCase(name)).forEach(named::add);
        return ok("clientid", a.clientId, "func_info", funcInfo(), "buds", model, "buds_info_list", named);
    }

    private Reply unbind(Request r) {
        String plain = r.s("address").replaceAll("[:-]", "");
        for (Activation a : activations.values()) {
            if (a.clientId.equals(r.s("unbind_clientid")) && a.address.replaceAll("[:-]", "").equalsIgnoreCase(plain)) {
                a.address = "";
                return ok("clientid", a.clientId);
            }
        }
        return refuse("0", "no such binding");
    }

    // ---- use ----

    private Reply dayUse(User user) {
        return ok("data", obj("ai_day_num", String.valueOf(user.aiUsedToday), "ai_day_max_num", String.valueOf(AI_DAY_MAX),
                "pic_day_num", String.valueOf(user.picUsedToday), "pic_day_max_num", String.valueOf(PIC_DAY_MAX)));
    }

    /** One photo translation (the camera screen's use; counted against pic_day_max_num). */
    private Reply deductAI(User user) {
        if (user.picUsedToday >= PIC_DAY_MAX) {
            return new Reply(200, obj("code", "-3", "data", obj("rest_num", 0)));
        }
        user.picUsedToday++;
        return ok("data", obj("rest_num", PIC_DAY_MAX - user.picUsedToday));
    }

    private Reply recordDuration(Request r, User user) {
        user.recordUsedSeconds += Math.max(0, r.i("duration", 0));
        return ok("restTime", String.valueOf(Math.max(0, FREE_RECORD_SECONDS - user.recordUsedSeconds)));
    }

    // ---- records, pictures in picture, wallpapers ----

    /** upload.example/api/uploadAudio/: stores the recording and its texts for the sending user. */
    private Reply uploadAudio(Request r) {
        if (!users.containsKey(r.s("userid")) || !r.parts.containsKey("audio")) {
            return refuse("-1", "unknown user or no audio");
        }
        String id = String.valueOf(ids.incrementAndGet());
        String file = "/files/audio/" + id + ".mp3";
        files.put(file, r.parts.get("audio"));
        JsonObject record = obj("id", id, "clientCode", r.s("clientid"), "userid", r.s("userid"), "poi", r.s("poi"),
                "path", file, "content", r.s("content"), "translate", r.s("translate"),
                "duration", r.s("duration"), "phoneNo", r.s("phoneNo"), "audioType", r.s("audioType"),
                "time", String.valueOf(System.currentTimeMillis()), "summary", "", "contentWithRoles", "");
        records.put(id, record);
        return ok("id", id, "path", "https://" + r.host + file);
    }

    private Reply audioRecord(Request r, User user) {
        JsonArray list = page(records.values().stream().filter(x -> x.get("userid").getAsString().equals(user.id)).toArray(), r.i("page", 1), 20);
        return ok("records", list);
    }

    private static JsonArray page(Object[] items, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < items.length && i < page * size; i++) {
            out.add((JsonElement) items[items.length - 1 - i]);
        }
        return out;
    }

    private JsonObject ownRecord(Request r, User user) {
        JsonObject rec = records.get(r.s("id"));
        return rec != null && rec.get("userid").getAsString().equals(user.id) ? rec : null;
    }

    private Reply deleteRecord(Request r, User user) {
        JsonObject rec = ownRecord(r, user);
        if (rec == null) {
            return refuse("0", "no such record");
        }
        records.remove(r.s("id"));
        files.remove(rec.get("path").getAsString().replaceFirst("^https://[^/]+", ""));
        return ok("id", r.s("id"));
    }

    private Reply updateRecord(Request r, User user, String field, String value) {
        JsonObject rec = ownRecord(r, user);
        if (rec == null) {
            return refuse("0", "no such record");
        }
        rec.addProperty(field, value);
        return ok("id", r.s("id"), field, value);
    }

    /** The summary modules: "1" is the free general summary. */
    private static Reply summaryTypes() {
        JsonArray types = new JsonArray();
        types.add(obj("id", "1", "name", "Summary", "icon", "/files/icons/summary.png"));
        types.add(obj("id", "2", "name", "Meeting minutes", "icon", "/files/icons/minutes.png"));
        return ok("data", types);
    }

    private Reply uploadPip(Request r, User user) {
        String id = String.valueOf(ids.incrementAndGet());
        pips.put(id, obj("id", Integer.parseInt(id), "userid", user.id, "language", r.s("language"),
                "translate_language", r.s("translate_language"), "content", r.s("content"), "title", r.s("title"),
                "time", System.currentTimeMillis()));
        return ok("id", id);
    }

    private Reply pipList(User user) {
        JsonArray out = new JsonArray();
        pips.values().stream().filter(p -> p.get("userid").getAsString().equals(user.id)).forEach(out::add);
        return ok("data", out);
    }

    private Reply pipDetail(Request r, User user) {
        JsonObject pip = pips.get(r.s("id"));
        return pip == null || !pip.get("userid").getAsString().equals(user.id) ? refuse("0", "no such item") : ok("data", pip);
    }

    private Reply uploadWallpaper(Request r, User user) {
        byte[] image = r.parts.get("image");
        if (image == null || image.length == 0) {
            return refuse("-1", "no image");
        }
        String id = String.valueOf(ids.incrementAndGet());
        // The app shows and sends a wallpaper as <region host>/wallpaper/<url>: url is the bare file name.
        files.put("/wallpaper/" + id + ".jpg", image);
        JsonObject w = obj("id", Integer.parseInt(id), "userid", user.id, "url", id + ".jpg");
        wallpapers.put(id, w);
        return ok("data", w);
    }

    private Reply wallpaperList(Request r, User user) {
        return ok("data", page(wallpapers.values().stream().filter(w -> w.get("userid").getAsString().equals(user.id)).toArray(),
                r.i("page", 1), r.i("page_size", 12)));
    }

    private Reply deleteWallpapers(Request r, User user) {
        int removed = 0;
        for (String id : r.list("ids")) {
            JsonObject w = wallpapers.get(id);
            if (w != null && w.get("userid").getAsString().equals(user.id)) {
                wallpapers.remove(id);
                files.remove("/wallpaper/" + w.get("url").getAsString());
                removed++;
            }
        }
        return ok("removed", removed);
    }

    // ---- AI: answers from the stand-in model (server.Model), counted against the daily allowance ----

    /** Non-VIP users get AI_DAY_MAX answers a day; past that the server's "become VIP" code -6. */
    private Reply gpt3Assistant(Request r, User user) {
        if (r.s("text").trim().isEmpty()) {
            return refuse("-1", "empty question");
        }
        if (!aiLeft(user)) {
            return refuse("-6", "daily AI answers used up");
        }
        JsonObject assistant = assistantById(r.s("assistant_id"));
        if (assistant != null) {
            List<JsonObject> used = assistantRecords.computeIfAbsent(user.id, k -> new ArrayList<>());
            used.removeIf(a -> a.get("assistantid").equals(assistant.get("assistantid")));
            used.add(assistant);
        }
        return ok("message", Model.answer(r.s("text"), r.s("prompt"), r.s("language")),
                "reasoning", Model.reasoning(r.s("text")));
    }

    /** Counts one AI answer or voice session, unless the day's allowance is used up. */
    private boolean aiLeft(User user) {
        if (user.aiUsedToday >= AI_DAY_MAX) {
            return false;
        }
        user.aiUsedToday++;
        return true;
    }

    private JsonObject assistantById(String id) {
        for (JsonObject category : assistantClasses.values()) {
            for (JsonElement a : category.getAsJsonArray("assistants")) {
                if (a.getAsJsonObject().get("assistantid").getAsString().equals(id)) {
                    return a.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private Reply assistantRecord(User user) {
        JsonArray out = new JsonArray();
        List<JsonObject> used = assistantRecords.getOrDefault(user.id, new ArrayList<>());
        for (int i = used.size() - 1; i >= 0; i--) {
            out.add(used.get(i));
        }
        return ok("assistantRecords", out);
    }

    private Reply promptCatalogue() {
        JsonArray out = new JsonArray();
        assistantClasses.values().forEach(out::add);
        return ok("prompt", out);
    }

    /** Stores a picture and returns its address on the host the request came to. */
    private String storeImage(Request r, byte[] png) {
        String file = "/files/ai/" + ids.incrementAndGet() + ".png";
        files.put(file, png);
        return "https://" + r.host + file;
    }

    private boolean picturesLeft(User user) {
        if (user.picUsedToday >= PIC_DAY_MAX) {
            return false;
        }
        user.picUsedToday++;
        return true;
    }

    private Reply text2Img(Request r, User user) {
        if (r.s("prompt").trim().isEmpty()) {
            return refuse("-1", "empty prompt");
        }
        if (!picturesLeft(user)) {
            return refuse("-6", "daily pictures used up");
        }
        return ok("image", storeImage(r, Model.draw(r.s("prompt"), null, r.s("src_w"))));
    }

    /** upload.example/api/img2Img/ (multipart "image", "prompt", "userid"). */
    private Reply img2Img(Request r) {
        User user = users.get(r.s("userid"));
        if (user == null || !r.parts.containsKey("image")) {
            return refuse("-1", "unknown user or no image");
        }
        if (!picturesLeft(user)) {
            return refuse("-6", "daily pictures used up");
        }
        return ok("image", storeImage(r, Model.draw(r.s("prompt"), r.parts.get("image"), r.s("src_w"))));
    }

    /** images.example/api/bananaImage/ (multipart "images", "prompt", "userid"). */
    private Reply bananaImage(Request r) {
        User user = users.get(r.s("userid"));
        if (user == null || !r.parts.containsKey("images")) {
            return refuse("-1", "unknown user or no image");
        }
        if (!picturesLeft(user)) {
            return refuse("-6", "daily pictures used up");
        }
        return new Reply(200, obj("code", 1, "data", obj("image_url", storeImage(r, Model.draw(r.s("prompt"), r.parts.get("images"), "0")))));
    }

    // ---- music ----

    private Reply musicCategories() {
        JsonArray list = new JsonArray();
        for (JsonObject c : musicCategories.values()) {
            JsonObject copy = c.deepCopy();
            int id = c.get("id").getAsInt();
            copy.addProperty("music_count", music.values().stream().filter(m -> m.get("category_id").getAsInt() == id).count());
            list.add(copy);
        }
        return new Reply(200, obj("code", 1, "data", obj("list", list)));
    }

    private Reply musicList(Request r, User user) {
        int category = r.i("category_id", -1);
        String keyword = r.s("keyword");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : music.values()) {
            if ((category < 0 || m.get("category_id").getAsInt() == category)
                    && (keyword.isEmpty() || m.get("title").getAsString().contains(keyword))) {
                JsonObject copy = m.deepCopy();
                copy.addProperty("is_favorite", user.favourites.containsKey(m.get("id").getAsInt()));
                copy.addProperty("locked", false);
                items.add(copy);
            }
        }
        int page = r.i("page", 1);
        int size = r.i("page_size", 20);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < items.size() && i < page * size; i++) {
            list.add(items.get(i));
        }
        return new Reply(200, obj("code", 1, "data", obj("list", list, "total", items.size(), "page", page)));
    }

    private Reply favourite(Request r, User user) {
        int id = r.i("music_id", -1);
        if (!music.containsKey(id)) {
            return refuse("0", "no such music");
        }
        if ("add".equals(r.s("action"))) {
            user.favourites.put(id, System.currentTimeMillis());
        } else {
            user.favourites.remove(id);
        }
        return new Reply(200, obj("code", 1, "message", "ok", "data", obj("music_id", id, "is_favorite", user.favourites.containsKey(id))));
    }

    private Reply favouriteList(Request r, User user) {
        List<JsonObject> items = new ArrayList<>();
        for (Map.Entry<Integer, Long> f : user.favourites.entrySet()) {
            JsonObject m = music.get(f.getKey());
            if (m != null) {
                items.add(0, obj("music_id", f.getKey(), "title", m.get("title"), "artist", m.get("artist"),
                        "cover_image", m.get("cover_image"), "audio_url", m.get("audio_url"), "favorited_time", f.getValue(),
                        "introduction", m.get("introduction"), "duration", m.get("duration"), "play_count", m.get("play_count"),
                        "is_vip", m.get("is_vip"), "is_active", true, "locked", false, "category_id", m.get("category_id")));
            }
        }
        int page = r.i("page", 1);
        int size = r.i("page_size", 20);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < items.size() && i < page * size; i++) {
            list.add(items.get(i));
        }
        return new Reply(200, obj("code", 1, "data", obj("list", list, "total", items.size())));
    }

    private Reply playReport(Request r, User user) {
        JsonObject m = music.get(r.i("music_id", -1));
        if (m == null) {
            return refuse("0", "no such music");
        }
        m.addProperty("play_count", m.get("play_count").getAsInt() + 1);
        user.musicPlays++;
        return ok("play_count", m.get("play_count"));
    }

    /** The language-learning list: every track for "all", else the tracks of one language code. */
    private Reply languageMusicList(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject m : languageMusic) {
            if ("all".equals(r.s("language")) || m.get("languageCode").getAsString().equals(r.s("language"))) {
                list.add(m.deepCopy());
            }
        }
        return ok("music", list);
    }

    // ---- call logs ----

    /** A new call is logged as "2" (not connected), the status the call-log list shows until updateCallLog sets "1" or "3". */
    private Reply createCallLog(Request r, User user) {
        String id = String.valueOf(ids.incrementAndGet());
        callLogs.put(id, obj("id", Integer.parseInt(id), "caller_id", r.s("caller_id"), "receiver_id", r.s("receiver_id"),
                "title", "", "duration", r.i("duration", 0), "createtime", System.currentTimeMillis(), "type", r.i("type", 0),
                "status", "2", "caller_lan", r.s("caller_lan"), "receiver_lan", r.s("receiver_lan"), "userid", user.id));
        return ok("call_id", id);
    }

    private Reply updateCallLog(Request r, User user) {
        JsonElement sent = r.fields.get("call_log");
        JsonObject log = sent != null && sent.isJsonObject() ? sent.getAsJsonObject() : new JsonObject();
        JsonObject stored = log.has("call_id") ? callLogs.get(log.get("call_id").getAsString()) : null;
        if (stored == null) {
            return refuse("0", "no such call");
        }
        for (String key : new String[]{"duration", "status", "title"}) {
            if (log.has(key)) {
                stored.add(key, log.get(key));
            }
        }
        return ok("call_id", stored.get("id"));
    }

    private Reply callLogList(Request r, User user) {
        JsonArray list = page(callLogs.values().stream().filter(c -> c.get("caller_id").getAsString().equals(user.code)
                || c.get("receiver_id").getAsString().equals(user.code) || c.get("userid").getAsString().equals(user.id)).toArray(),
                r.i("page", 1), 20);
        return new Reply(200, obj("code", 1, "callLogList", list));
    }
}
