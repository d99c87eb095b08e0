/*
 * Gets Azure Speech authorization tokens from the app's server through
 * PZHttpManager.azureIssueToken. It keeps separate v1 (issue_token) and v2 (v2_issue_token) copies
 * in PZInfoUtils, each with its region and a save timestamp; useV2Token selects both the storage
 * keys and the JSON field. A cached token is used while less than TOKEN_REFRESH_INTERVAL_MS has
 * passed since it was saved. Otherwise a blocking fetch waits up to FETCH_TIMEOUT_MS, and the
 * config builders fall back to subscription-key auth if that fails. Region comes from the response
 * or cache, else from the node-to-region mapping in resolveRegionFromCurrentNode.
 */
package com.dalvetro.nebulabuds.tool.Utils;

import android.text.TextUtils;

import com.microsoft.cognitiveservices.speech.PropertyId;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从服务端获取 Azure token（issue_token / v2_issue_token + region），
 * 缓存到本地，并按 {@link #TOKEN_REFRESH_INTERVAL_MS}（8分钟）判断是否需要向服务端刷新。
 */
public final class AzureIssueTokenHelper {

    private AzureIssueTokenHelper() {
    }

    /** 等待服务端返回 token 的超时（毫秒）。 */
    private static final long FETCH_TIMEOUT_MS = 15_000L;

    /**
     * 冷启动时调用服务端 azure_issue_token 的单线程后台线程池（与进程同生命周期）。
     */
    private static final ExecutorService APP_LAUNCH_REFRESH_EXECUTOR = Executors.newSingleThreadExecutor();

    /** 未设置节点或未命中映射时的默认区域 */
    private static final String DEFAULT_REGION = "westeurope";

    private static final String TAG = "AzureIssueTokenHelper";

    /**
     * JieCountry values are accepted only if they appear here; anything else counts as unset and
     * falls through to inference from the request header.
     */
    private static final Set<String> SUPPORTED_NODE_CODES = new HashSet<>(Arrays.asList(
            "cn", "zh", "in", "uae", "us", "sea", "sa", "af", "de", "it", "es", "fr", "uk", "eu"));

    /** 客户端缓存刷新观察阈值：超过该时间未刷新则尝试请求服务端 */
    public static final long TOKEN_REFRESH_INTERVAL_MS = 8 * 60 * 1000L;

    /**
     * 将 token 写入 SpeechConfig 与 recognizer
     */
    private static boolean applyToken(SpeechConfig speechConfig,
                                      SpeechRecognizer recognizer,
                                      AzureIssueTokenResult result) {
        try {
            // Sets the token on whichever of config and recognizer is non-null; true means a
            // non-empty token was present and no SDK call threw, even if both targets were null.
            if (result == null || TextUtils.isEmpty(result.token)) {
                return false;
            }
            if (speechConfig != null) {
                speechConfig.setAuthorizationToken(result.token);
            }
            if (recognizer != null) {
                recognizer.getProperties().setProperty(PropertyId.SpeechServiceAuthorization_Token, result.token);
            }
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * 从当前缓存构造 SpeechConfig；缓存缺失或已过刷新阈值则仅返回订阅方式。
     */
    public static SpeechConfig createSpeechConfigFromCacheOrSubscription(String subscriptionKey,
                                                                         String subscriptionRegion,
                                                                         boolean useV2Token) {
        AzureIssueTokenResult cached = getCachedIssueToken(useV2Token);
        // Never touches the network: only a non-empty cached token saved under 8 minutes ago gives
        // a token config, using the cached or node-derived region; a missing, stale or
        // never-timestamped cache gives the subscription config.
        if (cached != null && !TextUtils.isEmpty(cached.token) && !shouldRefreshToken(useV2Token)) {
            String region = cached.region;
            return SpeechConfig.fromAuthorizationToken(cached.token, region);
        }
        if (cached != null) {
            shouldRefreshToken(useV2Token);
        }
        return SpeechConfig.fromSubscription(subscriptionKey, subscriptionRegion);
    }

    /**
     * 优先使用本地缓存中的 Azure token；若不可用则同步向服务端获取并写入缓存。
     * 获取失败时回退到订阅方式。
     */
    public static SpeechConfig createSpeechConfigWithIssueTokenOrFallback(String subscriptionKey,
                                                                           String subscriptionRegion,
                                                                           boolean useV2Token) {
        AzureIssueTokenResult cached = getCachedIssueToken(useV2Token);
        // Same cache test as the builder above; when it fails, the calling thread blocks for up to
        // 15 s on the network fetch below.
        if (cached != null && !TextUtils.isEmpty(cached.token) && !shouldRefreshToken(useV2Token)) {
            String region = cached.region;
            return SpeechConfig.fromAuthorizationToken(cached.token, region);
        }
        if (cached != null) {
            shouldRefreshToken(useV2Token);
        }
        // A successful fetch is saved with a new timestamp before it is returned, so calls in the
        // next 8 minutes take the cached branch.
        AzureIssueTokenResult fetched = fetchIssueTokenSync(useV2Token);
        if (fetched != null && !TextUtils.isEmpty(fetched.token)) {
            String region = fetched.region;
            return SpeechConfig.fromAuthorizationToken(fetched.token, region);
        }
        return SpeechConfig.fromSubscription(subscriptionKey, subscriptionRegion);
    }

    /** 同步拉取；成功后返回完整 JSON 字符串，超时或中断返回 null。写入缓存由调用方按 v1/v2 解析完成。 */
    private static String fetchIssueTokenResponseBodySync(String nodeCodeLower) {
        // Turns the callback API into a blocking call: success or fail each count the latch down
        // once, and the one-element arrays let the anonymous callback pass its value out. A fail
        // callback leaves captured[0] null, so failure and timeout both give null.
        final CountDownLatch latch = new CountDownLatch(1);
        final String[] captured = new String[1];
        final String[] error = new String[1];
        PZHttpManager.getInstance().azureIssueToken(nodeCodeLower, new PZHttpCallBack() {
            @Override
            public void success(String responseInfo) {
                captured[0] = responseInfo;
                latch.countDown();
            }

            @Override
            public void fail(String failMsg) {
                error[0] = failMsg;
                latch.countDown();
            }
        });

        try {
            // false after 15 000 ms with no callback; a callback arriving later still counts down,
            // but its value is discarded.
            if (!latch.await(FETCH_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                return null;
            }
        } catch (InterruptedException ie) {
            // Sets the interrupt flag again so code further up this thread still sees the
            // interruption.
            Thread.currentThread().interrupt();
            return null;
        }

        return captured[0];
    }

    /** 同步拉取 azure_issue_token；成功时已写入 SP 并更新相应 v1/v2 的刷新时间戳。 */
    public static AzureIssueTokenResult fetchIssueTokenSync(boolean useV2Token) {
        // The argument sent is the mapped region name for the current node, e.g. "westeurope",
        // resolved each time this runs.
        String json = fetchIssueTokenResponseBodySync(resolveRegionFromCurrentNode());
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Null when the server code is not 1 or the chosen version's token is absent; nothing is
        // saved then, so the old cache and its timestamp stay as they were.
        AzureIssueTokenResult result = parseIssueTokenResponse(json, useV2Token);
        if (result == null) {
            return null;
        }
        saveIssueToken(result, useV2Token);
        return result;
    }

    /**
     * 从本地读取当前（v1 或 v2）token 缓存，用于免网络时直接构造 {@link SpeechConfig}。
     */
    public static AzureIssueTokenResult getCachedIssueToken(boolean useV2Token) {
        // Age is not checked here; callers pair this with shouldRefreshToken. A token stored
        // without a region gets the current node's region.
        String token = PZInfoUtils.getInstance().getInfo(getTokenKey(useV2Token), "");
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        String region = PZInfoUtils.getInstance().getInfo(getRegionKey(useV2Token), "");
        if (TextUtils.isEmpty(region)) {
            region = resolveRegionFromCurrentNode();
        }
        return new AzureIssueTokenResult(token, region);
    }

    /**
     * 供缓存观察与逻辑：与 {@code useV2Token} 对应 v1 / v2 的刷新时间戳 key。
     */
    private static String getRefreshAtKey(boolean useV2Token) {
        return useV2Token ? Constants.AZURE_V2_ISSUE_TOKEN_REFRESH_AT : Constants.AZURE_ISSUE_TOKEN_REFRESH_AT;
    }

    /** 与 {@code useV2Token} 对应 v1 / v2 的 region 在 SP 中的 key。 */
    private static String getRegionKey(boolean useV2Token) {
        return useV2Token ? Constants.AZURE_V2_ISSUE_TOKEN_REGION : Constants.AZURE_ISSUE_TOKEN_REGION;
    }

    /** 与 {@code useV2Token} 对应 v1 / v2 的 token 在 SP 中的 key。 */
    private static String getTokenKey(boolean useV2Token) {
        return useV2Token ? Constants.AZURE_V2_ISSUE_TOKEN : Constants.AZURE_ISSUE_TOKEN;
    }

    private static String inferNodeCodeFromRequestHeader() {
        // Substring checks run in order and the first match wins, e.g. a base whose host contains
        // "eu." and none of the earlier patterns gives "eu"; an empty base or no match gives "".
        String base = PZHttpManager.ensureHttpRequestHeader();
        if (TextUtils.isEmpty(base)) {
            return "";
        }
        String lower = base.toLowerCase(Locale.US);
        if (lower.contains("sea.")) return "sea";
        if (lower.contains("na.") || lower.contains("us.")) return "us";
        if (lower.contains("fr.") || lower.contains("eu.")) return "eu";
        if (lower.contains("de.")) return "de";
        if (lower.contains("it.")) return "it";
        if (lower.contains("uae.")) return "uae";
        if (lower.contains("af.")) return "af";
        if (lower.contains("sa.")) return "sa";
        if (lower.contains("in.")) return "in";
        if (lower.contains("home.example") || lower.contains("cn.") || lower.contains("zh.")) return "cn";
        return "";
    }

    /**
     * APP 冷启动/初始化阶段调用：同步请求服务端 azure_issue_token 并写入本地，
     * 用于提前准备 AzureSpeech v1 / v2 issue token 与对应 region。
     */
    private static void runAppLaunchRefresh() {
        // One request fills both caches: each version is saved only if its own token field is
        // present, so a response with only issue_token leaves the v2 token, region and timestamp
        // untouched.
        String body = fetchIssueTokenResponseBodySync(resolveRegionFromCurrentNode());
        if (TextUtils.isEmpty(body)) {
            return;
        }
        AzureIssueTokenResult v1 = parseIssueTokenResponse(body, false);
        AzureIssueTokenResult v2 = parseIssueTokenResponse(body, true);
        if (v1 != null && !TextUtils.isEmpty(v1.token)) {
            saveIssueToken(v1, false);
        }
        if (v2 != null && !TextUtils.isEmpty(v2.token)) {
            saveIssueToken(v2, true);
        }
        boolean ok1 = v1 != null && !TextUtils.isEmpty(v1.token);
        boolean ok2 = v2 != null && !TextUtils.isEmpty(v2.token);

    }

    private static String normalizeNodeCode(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return "";
        }
        // Trims and lower-cases before the lookup, e.g. " DE " becomes "de"; unsupported codes
        // become "".
        String x = raw.trim().toLowerCase(Locale.US);
        return SUPPORTED_NODE_CODES.contains(x) ? x : "";
    }

    private static AzureIssueTokenResult parseIssueTokenResponse(String json, boolean useV2Token) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            // optInt returns -1 when code is missing, so only a response with code exactly 1 and a
            // data object is accepted; malformed JSON also gives null.
            if (o.optInt("code", -1) != 1) {
                return null;
            }
            JSONObject data = o.optJSONObject("data");
            if (data == null) {
                return null;
            }
            String token = useV2Token
                    ? data.optString("v2_issue_token", "")
                    : data.optString("issue_token", "");
            if (TextUtils.isEmpty(token)) {
                return null;
            }
            // An empty region in data is replaced by the region mapped from the current node.
            String region = data.optString("region", "");
            if (TextUtils.isEmpty(region)) {
                region = resolveRegionFromCurrentNode();
            }
            return new AzureIssueTokenResult(token, region);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 冷启动时提交到后台线程执行 {@link #runAppLaunchRefresh()}，避免阻塞主流程。
     */
    public static void refreshAllIssueTokensOnAppLaunch() {
        // The executor has one thread, so repeated launch refreshes queue one after another rather
        // than run at once, and the caller never blocks.
        APP_LAUNCH_REFRESH_EXECUTOR.execute(AzureIssueTokenHelper::runAppLaunchRefresh);
    }

    public static boolean refreshSpeechAuthorizationToken(SpeechConfig speechConfig,
                                                              SpeechRecognizer recognizer,
                                                              boolean useV2Token) {
        AzureIssueTokenResult cached = getCachedIssueToken(useV2Token);
        // getCachedIssueToken already returns null for an empty token, so this checks only
        // presence and age; a missing or stale cache triggers a blocking fetch, and false means no
        // token was obtained or applying it threw.
        if (cached != null && !shouldRefreshToken(useV2Token)) {
            return applyToken(speechConfig, recognizer, cached);
        }
        AzureIssueTokenResult fetched = fetchIssueTokenSync(useV2Token);
        if (fetched == null || TextUtils.isEmpty(fetched.token)) {
            return false;
        }
        return applyToken(speechConfig, recognizer, fetched);
    }

    /** 按 {@link Constants#JieCountry} 或请求头解析 region */
    public static String resolveRegionFromCurrentNode() {
        // Order of precedence: a supported stored JieCountry, then a code inferred from the
        // request base, then "cn". E.g. JieCountry "FR" gives "fr" and then "francecentral"; an
        // unknown JieCountry with no header match gives "cn" and then "eastasia".
        String jie = PZInfoUtils.getInstance().getInfo(Constants.JieCountry, "");
        String node = normalizeNodeCode(jie);
        if (TextUtils.isEmpty(node)) {
            node = inferNodeCodeFromRequestHeader();
        }
        if (TextUtils.isEmpty(node)) {
            node = "cn";
        }
        PZHttpManager.ensureHttpRequestHeader();

        // es shares francecentral with fr; eu and any code not listed here map to westeurope.
        switch (node) {
            case "cn":
            case "zh":
                return "eastasia";
            case "uae":
                return "uaenorth";
            case "uk":
                return "uksouth";
            case "de":
                return "germanywestcentral";
            case "fr":
                return "francecentral";
            case "it":
                return "italynorth";
            case "es":
                return "francecentral";
            case "sea":
                return "southeastasia";
            case "in":
                return "centralindia";
            case "sa":
                return "brazilsouth";
            case "af":
                return "southafricanorth";
            case "us":
                return "centralus";
            case "eu":
            default:
                return "westeurope";
        }
    }

    /** 将本轮解析/刷新得到的 token 与 region 写入 SP，并写入对应 v1/v2 的刷新时间。 */
    private static void saveIssueToken(AzureIssueTokenResult r, boolean useV2Token) {
        if (r == null || TextUtils.isEmpty(r.token)) {
            return;
        }
        // The timestamp written here, in milliseconds as a decimal string, is the one
        // shouldRefreshToken measures the age from.
        PZInfoUtils.getInstance().saveInfo(getTokenKey(useV2Token), r.token);
        PZInfoUtils.getInstance().saveInfo(getRegionKey(useV2Token), r.region);
        PZInfoUtils.getInstance().saveInfo(getRefreshAtKey(useV2Token), String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 是否需要向服务端刷新 issue token
     */
    public static boolean shouldRefreshToken(boolean useV2Token) {
        // A missing timestamp defaults to "0", and unparseable text is treated as 0; both mean
        // refresh now.
        String refreshAtStr = PZInfoUtils.getInstance().getInfo(getRefreshAtKey(useV2Token), "0");
        long refreshAt;
        try {
            refreshAt = Long.parseLong(refreshAtStr);
        } catch (NumberFormatException e) {
            refreshAt = 0L;
        }
        if (refreshAt <= 0L) {
            return true;
        }

        long now = System.currentTimeMillis();
        long elapsed = now - refreshAt;
        // E.g. saved at t, a check at t+480 000 ms has elapsed equal to the 480 000 ms interval
        // and refreshes, while one at t+479 999 does not; a clock moved backwards gives a negative
        // elapsed and no refresh.
        return elapsed >= TOKEN_REFRESH_INTERVAL_MS;
    }

    /**
     * {@code azure_issue_token} 的 data 解析结果。
     */
    public static final class AzureIssueTokenResult {

        public final String token;

        /**
         * May be the server's region or one derived from the current node when the server or cache
         * supplied none.
         */
        public final String region;

        public AzureIssueTokenResult( String token, String region) {
            this.token = token;
            this.region = region;
        }
    }
}
