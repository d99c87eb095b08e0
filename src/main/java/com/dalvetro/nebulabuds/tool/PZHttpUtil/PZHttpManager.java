/*
 * Sends the app's requests to its own server and hands each outcome back to the main thread. Most
 * public methods name an endpoint and pass alternating key/value pairs to post, which merges them
 * with the stored ids into a JSON body, builds the URL from HttpRequestHeader and queues the call
 * on one shared OkHttp client. gptRealTimeKey and uploadWallpaper build their requests themselves.
 * Replies are read on an OkHttp worker thread, where an optional ReplySaver copies fields into
 * PZInfoUtils settings or the token manager before the result is posted through mainHandler. The
 * base URL is resolved once and then cached in the static HttpRequestHeader.
 */
package com.dalvetro.nebulabuds.tool.PZHttpUtil;

import android.os.Handler;
import android.os.Looper;

import com.dalvetro.nebulabuds.tool.PZHttpUtil.token.HeaderInterceptor;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.token.TokenManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of the app's own server. Every call is a JSON POST to the base URL in the RequestHeader
 * setting followed by the method's name (for example ".../api/login"); the reply body reaches the
 * callback on the main thread through CallbackDispatchTask, ExceptionDispatchTask and
 * SimpleCallbackTask. Access and refresh tokens travel in the headers HeaderInterceptor adds and
 * are renewed by auth().
 */
public class PZHttpManager {
    /**
     * Used only when no RequestHeader setting is stored; ensureHttpRequestHeader then saves it, so
     * later reads find the same value.
     */
    private static final String DEFAULT_REQUEST_HEADER = "https://app.audio-cloud.example/api/";
    /**
     * Content type of every post() body and of the gptRealTimeKey body.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /** Base URL of the own server, refreshed by WelcomeActivity and HttpNodeActivity. */
    public static String HttpRequestHeader = "";

    /**
     * Volatile so that the unlocked first check in getInstance never hands another thread a partly
     * built object.
     */
    private static volatile PZHttpManager instance;

    /**
     * The same instance is given to HeaderInterceptor in the constructor, updated by saveTokens
     * and cleared by clearAuthTokens, so all three share one token state.
     */
    private final TokenManager tokenManager = new TokenManager();
    private final OkHttpClient client;
    /**
     * OkHttp runs its callbacks on worker threads, so every result is re-posted through this
     * handler to reach the caller on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Stores what a reply carries for the settings the screens read, before the callback runs. */
    private interface ReplySaver {
        /**
         * A JSONException thrown here makes enqueue report a parse failure (kind 0) instead of
         * passing the reply on, even when the HTTP status was a success.
         */
        void save(JSONObject reply) throws JSONException;
    }

    private PZHttpManager() {
        // Allows 30 s to connect and 60 s for each read or write; the interceptor runs on every
        // call of this client, uploads included.
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor(tokenManager))
                .build();
    }

    public static PZHttpManager getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // lets only one of two racing threads create it.
        if (instance == null) {
            synchronized (PZHttpManager.class) {
                if (instance == null) {
                    instance = new PZHttpManager();
                }
            }
        }
        return instance;
    }

    /** The stored RequestHeader, or the default server when none is stored yet; always ends with "/". */
    public static String ensureHttpRequestHeader() {
        String header = PZInfoUtils.getInstance().getInfo(Constants.RequestHeader, "");
        if (header.isEmpty()) {
            header = DEFAULT_REQUEST_HEADER;
            // Only the bare default is saved back; the trailing slash added below is never written
            // to the settings.
            PZInfoUtils.getInstance().saveInfo(Constants.RequestHeader, header);
        }
        if (!header.endsWith("/")) {
            // Example: a stored ".../api" becomes ".../api/", so url() later forms ".../api/login"
            // rather than ".../apilogin".
            header = header + "/";
        }
        return header;
    }

    // ---- reply posters (run on the main thread by the dispatch tasks) ----

    public static void succeed(PZHttpCallBack callback, String message) {
        callback.success(message);
    }

    /**
     * failWithMessage and failBackendCode both hand the message to fail unchanged; only the
     * caller's choice of method tells the two cases apart.
     */
    public static void failWithMessage(PZHttpCallBack callback, String message) {
        callback.fail(message);
    }

    public static void failBackendCode(PZHttpCallBack callback, String message) {
        callback.fail(message);
    }

    public static void failJsonParse(PZHttpCallBack callback, JSONException e) {
        callback.fail(e.getMessage());
    }

    public static void failNetwork(PZHttpCallBack callback, IOException e) {
        callback.fail(e.getMessage());
    }

    /**
     * These two pass fixed texts rather than a message taken from the server or an exception.
     */
    public static void failDataEmpty(PZHttpCallBack callback) {
        callback.fail("data is empty");
    }

    public static void failEphemeralKeyEmpty(PZHttpCallBack callback) {
        callback.fail("ephemeral_key is empty");
    }

    public static void reportParamBuildError(PZHttpCallBack callback, JSONException e) {
        callback.fail(e.getMessage());
    }

    // ---- transport ----

    private String url(String path) {
        // The settings are read only while the static field is null or empty; once it is filled, a
        // changed RequestHeader setting reaches requests only when other code reassigns
        // HttpRequestHeader.
        if (HttpRequestHeader == null || HttpRequestHeader.isEmpty()) {
            HttpRequestHeader = ensureHttpRequestHeader();
        }
        // Plain concatenation, so the path is given without a leading "/" to avoid a double slash
        // after the header.
        return HttpRequestHeader + path;
    }

    /** The ids every request carries: user, client, activation code and device. */
    private JSONObject params(Object... keyValues) throws JSONException {
        // The four ids are read from the settings on every call, so a User_ID stored by join takes
        // effect from the next request on.
        JSONObject params = new JSONObject();
        params.put("userid", PZInfoUtils.getInstance().getInfo(Constants.User_ID, ""));
        params.put("clientid", PZInfoUtils.getInstance().getInfo(Constants.Client_ID, ""));
        params.put("macAddr", PZInfoUtils.getInstance().getInfo(Constants.MacAddr_ID, ""));
        params.put("deviceid", PZInfoUtils.getInstance().getInfo(Constants.Local_DeviceID, ""));
        // Keys sit at even indexes, each followed by its value; a lone trailing key is dropped.
        // Example: ("page", 3, "sort") puts page = 3, then stops at i = 2 because 3 < 3 fails. A
        // key equal to one of the four ids replaces that id.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // A null value is sent as "" so the key is still present; other values keep their JSON
            // type, for example an int stays a number and a JSONArray is nested.
            params.put((String) keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return params;
    }

    private void post(String path, PZHttpCallBack callBack, Object... keyValues) {
        post(path, callBack, null, keyValues);
    }

    private void post(String path, PZHttpCallBack callBack, ReplySaver saver, Object... keyValues) {
        JSONObject body;
        try {
            body = params(keyValues);
        } catch (JSONException e) {
            // When the body cannot be built, no request is sent. Kind 1 marks a parameter-building
            // failure, and with a null callback the failure is dropped.
            if (callBack != null) {
                mainHandler.post(new ExceptionDispatchTask(callBack, e, 1));
            }
            return;
        }
        Request request = new Request.Builder()
                .url(url(path))
                .post(RequestBody.create(body.toString(), JSON))
                .build();
        enqueue(request, callBack, saver);
    }

    private void enqueue(Request request, PZHttpCallBack callBack, ReplySaver saver) {
        // The call runs asynchronously; onFailure and onResponse below both run on an OkHttp
        // worker thread, never on the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack != null) {
                    // Kind 2 covers any IOException the call raises, such as a refused connection
                    // or a timeout.
                    mainHandler.post(new ExceptionDispatchTask(callBack, e, 2));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    // A missing body counts as "". The body can be read only once, so the text
                    // kept here serves every later branch.
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    if (callBack != null) {
                        // A failure while reading the body is reported with kind 2, the same kind
                        // as a failed connection.
                        mainHandler.post(new ExceptionDispatchTask(callBack, e, 2));
                    }
                    return;
                }
                // Closed once the text is held, so the connection is released before any branch
                // returns.
                response.close();
                // On a non-2xx status the saver is skipped, and the callback gets the status and
                // body joined by a space through kind 1, for example "500 " followed by the body.
                if (!response.isSuccessful()) {
                    if (callBack != null) {
                        mainHandler.post(new CallbackDispatchTask(1, response.code() + " " + text, callBack));
                    }
                    return;
                }
                try {
                    // A 2xx body that is not JSON fails here, even for calls that have no saver.
                    JSONObject reply = new JSONObject(text);
                    if (saver != null) {
                        // The saver runs on this worker thread before the callback is posted, so
                        // stored settings are already in place when the callback reads them.
                        saver.save(reply);
                    }
                } catch (JSONException e) {
                    if (callBack != null) {
                        mainHandler.post(new ExceptionDispatchTask(callBack, e, 0));
                    }
                    return;
                }
                if (callBack != null) {
                    // Passes the raw text, not the parsed object. The server's "code" is never
                    // checked here, so a refusal (code other than "1") arrives in the caller's
                    // success branch.
                    mainHandler.post(new CallbackDispatchTask(2, text, callBack));
                }
            }
        });
    }

    private static void save(String key, JSONObject from, String name) {
        // A null object or a missing field leaves any earlier stored value untouched; a present
        // field is stored as text through optString, so a number 5 is saved as "5".
        if (from != null && from.has(name)) {
            PZInfoUtils.getInstance().saveInfo(key, from.optString(name));
        }
    }

    private void saveTokens(JSONObject reply) {
        // A token field missing from the reply is passed to the manager as "".
        tokenManager.update(reply.optString("access_token"), reply.optString("refresh_token"));
    }

    private static JSONArray array(String[] values) {
        JSONArray array = new JSONArray();
        // The array keeps the order of the given names.
        for (String value : values) {
            array.put(value);
        }
        return array;
    }

    // ---- account and tokens ----

    /** Renews the access token with the stored refresh token (or the user id on first use). */
    public void auth() {
        // There is no callback, so any failure stays silent; only a reply with code "1" replaces
        // the tokens.
        post("auth", null, reply -> {
            if ("1".equals(reply.optString("code"))) {
                saveTokens(reply);
            }
        });
    }

    public void clearAuthTokens() {
        tokenManager.clear();
    }

    /** Registers this install; the new user id and tokens are stored. */
    public void join(String country, String language, PZHttpCallBack callBack) {
        post("join", callBack, reply -> {
            if ("1".equals(reply.optString("code"))) {
                // getJSONObject and getString throw when user_info or user_id is absent, which
                // turns a code "1" reply into a parse failure and skips saveTokens. User_ID is
                // stored first, so params sends it from the next request on.
                PZInfoUtils.getInstance().saveInfo(Constants.User_ID, reply.getJSONObject("user_info").getString("user_id"));
                saveTokens(reply);
            }
        }, "country", country, "language", language);
    }

    /** Reads the account; its profile, allowances and tokens are stored. */
    public void login(PZHttpCallBack callBack) {
        post("login", callBack, reply -> {
            // A refused login stores nothing, but the callback still receives the reply as a
            // success.
            if (!"1".equals(reply.optString("code"))) {
                return;
            }
            // Tokens are saved before user_info is read, so they are kept even when a missing
            // user_info then fails the call.
            saveTokens(reply);
            JSONObject user = reply.getJSONObject("user_info");
            save(Constants.User_Email, user, "user_email");
            save(Constants.User_Phone, user, "user_phone");
            save(Constants.User_Google, user, "user_google");
            save(Constants.User_x, user, "user_x");
            save(Constants.User_code, user, "user_code");
            save(Constants.User_vip, user, "user_vip");
            save(Constants.User_foreverVip, user, "forever_vip");
            save(Constants.User_ifUpload, user, "if_upload");
            save(Constants.User_recordRest, user, "record_rest");
            save(Constants.User_freeRecordDate, user, "free_record_date");
            save(Constants.User_freeFace2Face, user, "free_face2face");
            save(Constants.single_max_duration, user, "single_max_duration");
            save(Constants.User_musicNum, user, "music_num");
            // The list is stored as its JSON array text, so readers must parse it back.
            if (user.has("active_code_list")) {
                PZInfoUtils.getInstance().saveInfo(Constants.User_activeCodeList, user.getJSONArray("active_code_list").toString());
            }
        });
    }

    public void sendEmail(String email, String type, String language, PZHttpCallBack callBack) {
        post("sendEmail", callBack, "email", email, "type", type, "language", language);
    }

    public void emailLogin(String email, String code, PZHttpCallBack callBack) {
        // emailLogin, FrEmailLogin, phoneCodeLogin and subLogin all use saveLoginTokens, so on
        // code "1" they store the tokens and no profile fields.
        post("emailLogin", callBack, this::saveLoginTokens, "email", email, "code", code);
    }

    public void FrSendEmail(String email, String language, PZHttpCallBack callBack) {
        post("FrSendEmail", callBack, "email", email, "language", language);
    }

    public void FrEmailLogin(String email, String code, PZHttpCallBack callBack) {
        post("FrEmailLogin", callBack, this::saveLoginTokens, "email", email, "code", code);
    }

    public void phoneCode(String phone, String areaCode, PZHttpCallBack callBack) {
        post("phoneCode", callBack, "phone", phone, "area_code", areaCode);
    }

    public void phoneCodeLogin(String phone, String code, PZHttpCallBack callBack) {
        post("phoneCodeLogin", callBack, this::saveLoginTokens, "phone", phone, "code", code);
    }

    /** Checks a Google id token or user id; the reply's "sub" goes on to subLogin. */
    public void googleAuth(String idToken, String clientId, PZHttpCallBack callBack) {
        post("googleAuth", callBack, "id_token", idToken, "google_client_id", clientId);
    }

    public void subLogin(String sub, PZHttpCallBack callBack) {
        post("subLogin", callBack, this::saveLoginTokens, "sub", sub);
    }

    private void saveLoginTokens(JSONObject reply) {
        if ("1".equals(reply.optString("code"))) {
            saveTokens(reply);
        }
    }

    public void euChangeEmail(String oldEmail, String oldCode, String newEmail, String newCode, String accessToken, PZHttpCallBack callBack) {
        // The caller's access token goes in the body as its own field, next to the four stored
        // ids.
        post("euChangeEmail", callBack, "old_email", oldEmail, "old_code", oldCode, "new_email", newEmail, "new_code", newCode, "access_token", accessToken);
    }

    public void deleteUser(PZHttpCallBack callBack) {
        post("deleteUser", callBack);
    }

    public void logout(PZHttpCallBack callBack) {
        post("logout", callBack);
    }

    public void getUseridHandler(String userCode, PZHttpCallBack callBack) {
        post("getUseridHandler", callBack, "user_code", userCode);
    }

    public void updateIfUpload(String ifUpload, PZHttpCallBack callBack) {
        post("updateIfUpload", callBack, "if_upload", ifUpload);
    }

    public void report(String content, PZHttpCallBack callBack) {
        post("report", callBack, "content", content);
    }

    // ---- config ----

    /** Reads the speech and translator settings; they are stored under the "2" keys. */
    public void readConfig(PZHttpCallBack callBack) {
        post("readConfig", callBack, reply -> {
            // optJSONObject gives null when "data" is absent or is not an object; save ignores a
            // null source, so nothing is stored and no error is raised.
            JSONObject data = reply.optJSONObject("data");
            save(Constants.speechSubscriptionKey2, data, "speech_key");
            save(Constants.serviceRegion2, data, "speech_region");
            save(Constants.TranslatorSubscriptionKey2, data, "translator_key");
            save(Constants.TranslatorRegion2, data, "translator_region");
            save(Constants.speechSpeakerKey, data, "speaker_key");
            save(Constants.serviceSpeakerRegion, data, "speaker_region");
            // The whole reply text is kept, not just its "config" part; without "config" the
            // earlier value of TranslatorRegionJson stays.
            if (reply.has("config")) {
                Constants.TranslatorRegionJson = reply.toString(); // the speech regions ServiceNodeActivity switches between
            }
        });
    }

    public void v2HelpAudio(String language, PZHttpCallBack callBack) {
        post("v2HelpAudio", callBack, "language", language);
    }

    public void updateVersion(String platform, PZHttpCallBack callBack) {
        post("updateVersion", callBack, "platform", platform);
    }

    public void otaCheck(String firmwareId, String version, PZHttpCallBack callBack) {
        post("otaCheck", callBack, "firmware_id", firmwareId, "version", version);
    }

    public void azureIssueToken(String node, PZHttpCallBack callBack) {
        post("azureIssueToken", callBack, "node", node);
    }

    // ---- devices and activation ----

    public void HeadsetActivate(String name, String address, String activeCode, PZHttpCallBack callBack) {
        post("HeadsetActivate", callBack, "name", name, "address", address, "active_code", activeCode);
    }

    public void BTMacActive(String address, String activeCode, PZHttpCallBack callBack) {
        post("BTMacActive", callBack, "address", address, "active_code", activeCode);
    }

    public void HuaWeiActivate(String macHex, PZHttpCallBack callBack) {
        post("HuaWeiActivate", callBack, "address", macHex);
    }

    public void HuaWeiInfo(String name, String url, PZHttpCallBack callBack) {
        post("HuaWeiInfo", callBack, "name", name, "url", url);
    }

    public void activate(String bleName, PZHttpCallBack callBack) {
        post("activate", callBack, "name", bleName);
    }

    /** Asks whether a device, given by address and name in either order, is activated. */
    public void checkConnect(String first, String second, PZHttpCallBack callBack) {
        post("checkConnect", callBack, "address", first, "name", second);
    }

    public void unbundMacaddr(String clientId, String address, PZHttpCallBack callBack) {
        post("unbundMacaddr", callBack, "unbind_clientid", clientId, "address", address);
    }

    public void updateClientidAndMac() {
        // No callback and no extra pairs: the body is only the four ids, and both the result and
        // any failure are dropped.
        post("updateClientidAndMac", null);
    }

    public void allBT(PZHttpCallBack callBack) {
        post("allBT", callBack);
    }

    public void btBrands(String[] names, PZHttpCallBack callBack) {
        // Sent as a JSON array, not a joined string.
        post("btBrands", callBack, "names", array(names));
    }

    public void btBuds(String[] names, String name, PZHttpCallBack callBack) {
        post("btBuds", callBack, "names", array(names), "name", name);
    }

    public void brandBuds(String brandId, PZHttpCallBack callBack) {
        post("brandBuds", callBack, "brand_id", brandId);
    }

    public void budsConnectTypeList(String[] names, PZHttpCallBack callBack) {
        post("budsConnectTypeList", callBack, "names", array(names));
    }

    // ---- usage ----

    /**
     * Stores today's AI and picture use and allowances; the use is also the count that free users on
     * the default client id are held to (ai_num, pic_num).
     */
    public void dayUseNum(PZHttpCallBack callBack) {
        post("dayUseNum", callBack, reply -> {
            JSONObject data = reply.optJSONObject("data");
            save(Constants.ai_day_num, data, "ai_day_num");
            // The same server count is written under two keys, so ai_num is reset to the server's
            // value each time this runs; pic_num below works the same way.
            save(Constants.ai_num, data, "ai_day_num");
            save(Constants.ai_day_max_num, data, "ai_day_max_num");
            save(Constants.pic_day_num, data, "pic_day_num");
            save(Constants.pic_num, data, "pic_day_num");
            save(Constants.pic_day_max_num, data, "pic_day_max_num");
        });
    }

    public void deductAICount(PZHttpCallBack callBack) {
        post("deductAICount", callBack);
    }

    public void recordDuration(String duration, String kind, String func, PZHttpCallBack callBack) {
        post("recordDuration", callBack, "duration", duration, "kind", kind, "func", func);
    }

    public void funcSummary(String func, String duration, PZHttpCallBack callBack) {
        post("funcSummary", callBack, "func", func, "duration", duration);
    }

    public void rtcInterrupt(String roomId) {
        // No callback, so the outcome of the report is not seen by the caller.
        post("rtcInterrupt", null, "room_id", roomId);
    }

    // ---- records and summaries ----

    public void audioRecord(String page, PZHttpCallBack callBack) {
        post("audioRecord", callBack, "page", page);
    }

    public void deleteRecord(String id, PZHttpCallBack callBack) {
        post("deleteRecord", callBack, "id", id);
    }

    public void updateAudioSummary(String id, String summary, PZHttpCallBack callBack) {
        post("updateAudioSummary", callBack, "id", id, "summary", summary);
    }

    public void updateAudioContentWithRoles(String id, String contentWithRoles, PZHttpCallBack callBack) {
        post("updateAudioContentWithRoles", callBack, "id", id, "contentWithRoles", contentWithRoles);
    }

    public void summaryTypeList(String language, PZHttpCallBack callBack) {
        post("summaryTypeList", callBack, "language", language);
    }

    public void mdSummary(String content, String typeId, String language, PZHttpCallBack callBack) {
        post("mdSummary", callBack, "content", content, "type_id", typeId, "language", language);
    }

    public void summaryTitle(String content, PZHttpCallBack callBack) {
        post("summaryTitle", callBack, "content", content);
    }

    public void uploadPip(String language, String translateLanguage, String content, String title, PZHttpCallBack callBack) {
        post("uploadPip", callBack, "language", language, "translate_language", translateLanguage, "content", content, "title", title);
    }

    public void pipInfoList(PZHttpCallBack callBack) {
        post("pipInfoList", callBack);
    }

    public void pipInfoDetail(int id, PZHttpCallBack callBack) {
        // The id goes as a JSON number, not as text.
        post("pipInfoDetail", callBack, "id", id);
    }

    // ---- AI ----

    public void assistantRecord(String language, PZHttpCallBack callBack) {
        post("assistantRecord", callBack, "language", language);
    }

    public void prompt(String language, PZHttpCallBack callBack) {
        post("prompt", callBack, "language", language);
    }

    public void gpt3Assistant(String text, String assistantId, String prompt, String language, PZHttpCallBack callBack) {
        post("gpt3Assistant", callBack, "text", text, "assistant_id", assistantId, "prompt", prompt, "language", language);
    }

    public void text2Img(String prompt, String width, String format, PZHttpCallBack callBack) {
        post("text2Img", callBack, "prompt", prompt, "src_w", width, "format", format);
    }

    /** Asks for a realtime session key; a reply without one fails the callback. */
    public void gptRealTimeKey(PZHttpCallBack callBack) {
        Request request = null;
        try {
            // The request is built here rather than through post, so the reply body can be
            // inspected before the callback gets it; params() with no pairs carries only the four
            // ids.
            request = new Request.Builder()
                    .url(url("gptRealTimeKey"))
                    .post(RequestBody.create(params().toString(), JSON))
                    .build();
        } catch (JSONException e) {
            // Here the callback is used without a null check on every path, so callers must pass
            // one.
            mainHandler.post(new ExceptionDispatchTask(callBack, e, 1));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(new ExceptionDispatchTask(callBack, e, 2));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    mainHandler.post(new ExceptionDispatchTask(callBack, e, 2));
                    return;
                }
                // The HTTP status is not checked, so an error body is parsed just like a success
                // body.
                response.close();
                try {
                    // Example: {"data":{"ephemeral_key":"  "}} has data, but the key is blank
                    // after trim, so SimpleCallbackTask kind 1 is posted; a reply without "data"
                    // gives kind 0.
                    JSONObject data = new JSONObject(text).optJSONObject("data");
                    if (data == null) {
                        mainHandler.post(new SimpleCallbackTask(0, callBack));
                    } else if (data.optString("ephemeral_key", "").trim().isEmpty()) {
                        mainHandler.post(new SimpleCallbackTask(1, callBack));
                    } else {
                        // Only a non-blank key passes, and the callback then receives the full
                        // reply text.
                        mainHandler.post(new CallbackDispatchTask(2, text, callBack));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON at all ends here with kind 0.
                    mainHandler.post(new ExceptionDispatchTask(callBack, e, 0));
                }
            }
        });
    }

    // ---- wallpapers ----

    public void getWallpaper(int page, int pageSize, PZHttpCallBack callBack) {
        post("getWallpaper", callBack, "page", page, "page_size", pageSize);
    }

    public void delWallpaper(List<Integer> ids) {
        // The ids are sent as one JSON array; there is no callback, so the result is dropped.
        post("delWallpaper", null, "ids", new JSONArray(ids));
    }

    /** Sends the picture as multipart field "image" with the usual ids as text fields. */
    public void uploadWallpaper(File file, PZHttpCallBack callBack) {
        // The form carries only userid and clientid, not macAddr and deviceid; the file is sent
        // under its own name as the part's file name.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userid", PZInfoUtils.getInstance().getInfo(Constants.User_ID, ""))
                .addFormDataPart("clientid", PZInfoUtils.getInstance().getInfo(Constants.Client_ID, ""))
                .addFormDataPart("image", file.getName(), RequestBody.create(file, MediaType.get("image/*")));
        // Goes straight to enqueue, so there is no parameter-building failure path and no saver.
        enqueue(new Request.Builder().url(url("uploadWallpaper")).post(body.build()).build(), callBack, null);
    }

    // ---- music ----

    public void musicList(String language, PZHttpCallBack callBack) {
        post("musicList", callBack, "language", language);
    }

    public void musicRecord(PZHttpCallBack callBack) {
        post("musicRecord", callBack);
    }

    public void musicCategoriesList(String withMusic, PZHttpCallBack callBack) {
        post("musicCategoriesList", callBack, "with_music", withMusic);
    }

    public void musicListByCategory(int categoryId, int page, int pageSize, boolean vipOnly, String keyword, String sort, PZHttpCallBack callBack) {
        // vipOnly goes as a JSON boolean and the ints as numbers; a null keyword or sort is sent
        // as "".
        post("musicListByCategory", callBack, "category_id", categoryId, "page", page, "page_size", pageSize,
                "vip_only", vipOnly, "keyword", keyword, "sort", sort);
    }

    public void musicFavorite(int musicId, String action, PZHttpCallBack callBack) {
        post("musicFavorite", callBack, "music_id", musicId, "action", action);
    }

    public void unfavoriteMusic(int musicId, PZHttpCallBack callBack) {
        // Same endpoint as musicFavorite, with the action fixed to "remove".
        post("musicFavorite", callBack, "music_id", musicId, "action", "remove");
    }

    public void getMusicFavoriteList(int page, int pageSize, String sort, PZHttpCallBack callBack) {
        post("getMusicFavoriteList", callBack, "page", page, "page_size", pageSize, "sort", sort);
    }

    public void musicPlayReport(int musicId, PZHttpCallBack callBack) {
        post("musicPlayReport", callBack, "music_id", musicId);
    }

    // ---- calls ----

    public void createCallLog(String callerId, String receiverId, int type, int duration, String callerLan, String receiverLan, PZHttpCallBack callBack) {
        post("createCallLog", callBack, "caller_id", callerId, "receiver_id", receiverId, "type", type,
                "duration", duration, "caller_lan", callerLan, "receiver_lan", receiverLan);
    }

    public void updateCallLog(JSONObject callLog, PZHttpCallBack callBack) {
        // The call log is nested as a JSON object inside the body, not sent as text.
        post("updateCallLog", callBack, "call_log", callLog);
    }

    public void callLogList(int page, PZHttpCallBack callBack) {
        post("callLogList", callBack, "page", page);
    }

    // ---- purchases (the server grants none) ----

    public void goodList(PZHttpCallBack callBack) {
        post("goodList", callBack);
    }

    public void googlePay(String purchaseToken, String coin, String payType, PZHttpCallBack callBack) {
        post("googlePay", callBack, "purchase_token", purchaseToken, "coin", coin, "pay_type", payType);
    }

    public void getWXOrder(String coin, String payType, PZHttpCallBack callBack) {
        post("getWXOrder", callBack, "coin", coin, "pay_type", payType);
    }
}
