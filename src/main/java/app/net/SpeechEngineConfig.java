/*
 * Turns a SpeechEngineConfigBuilder into a fixed set of engine settings. The constructor copies
 * the builder's fields and fills defaults for a missing mode, platform, version, algorithm seed or
 * model config. It creates two new client objects and a buffer pool, and builds the algorithm path
 * from the seed. Nothing is validated, so other missing builder fields stay null.
 */
package app.net;

import android.content.Context;

import com.bytedance.speech.b7_2;
import com.bytedance.speech.f3$d;

import java.util.HashMap;

public final class SpeechEngineConfig {
    public final String accessKey;
    public final String algorithm;
    public final String appId;
    public final String userId;
    public final String deviceId;
    public final com.ttnet.org.chromium.net.m0_2 primaryHttpClient;
    public final com.ttnet.org.chromium.net.m0_2 fallbackHttpClient;
    public final String sessionId;
    public final com.bumptech.glide.load.resource.bitmap.k_2 bufferPool;
    public final HashMap extras;
    public final String platform;
    public final com.google.android.gms.auth.api.signin.internal.g account;
    public final String signInAccount;
    public final com.google.gson.internal.b gson;
    public final Context context;
    public final String version;
    public final f3$d listener;
    public final b7_2 logger;
    public final String mode;
    public final com.google.common.reflect.x_2 resolver;

    public SpeechEngineConfig(final SpeechEngineConfigBuilder speechEngineConfigBuilder) {
        super();
        this.appId = speechEngineConfigBuilder.appId;
        this.accessKey = speechEngineConfigBuilder.accessKey;
        this.userId = speechEngineConfigBuilder.userId;
        this.deviceId = speechEngineConfigBuilder.deviceId;
        String mode;
        // A null mode becomes "online", and below, a null platform becomes "android".
        if ((mode = speechEngineConfigBuilder.mode) == null) {
            mode = "online";
        }
        this.mode = mode;
        String platform;
        if ((platform = speechEngineConfigBuilder.platform) == null) {
            platform = "android";
        }
        this.platform = platform;
        this.signInAccount = speechEngineConfigBuilder.signInAccount;
        String algorithmSeed;
        // The seed is used only to build algorithm below; when it is missing the empty string is
        // used.
        if ((algorithmSeed = speechEngineConfigBuilder.algorithmSeed) == null) {
            algorithmSeed = "";
        }
        String version;
        // A missing version defaults to "0".
        if ((version = speechEngineConfigBuilder.version) == null) {
            version = "0";
        }
        this.version = version;
        // The builder's map is stored by reference, so later changes made through the builder show
        // here.
        this.extras = speechEngineConfigBuilder.extras;
        com.google.android.gms.auth.api.signin.internal.g account = speechEngineConfigBuilder.account;
        if (account == null) {
            account = null;
        }
        this.account = account;
        // Both clients start with the same arguments; their b fields are set at the end of the
        // constructor.
        this.primaryHttpClient = new com.ttnet.org.chromium.net.m0_2(null, 11);
        this.fallbackHttpClient = new com.ttnet.org.chromium.net.m0_2(null, 11);
        ModelConfig modelConfig;
        // Without a model config, a new ModelConfig(1) is used to build resolver.
        if ((modelConfig = speechEngineConfigBuilder.modelConfig) == null) {
            modelConfig = new ModelConfig(1);
        }
        this.resolver = new com.google.common.reflect.x_2(modelConfig);
        // The builder's sessionKey is stored as sessionId.
        this.sessionId = speechEngineConfigBuilder.sessionKey;
        this.context = speechEngineConfigBuilder.context;
        this.logger = speechEngineConfigBuilder.logger;
        this.listener = speechEngineConfigBuilder.listener;
        // algorithm is derived from the seed, ResourcePaths.separator and the literal "algorithm"
        // through two helper calls.
        this.algorithm =
                android.support.v4.media.a_2.s(
                        androidx.camera.core.impl.compat.a_2.w(algorithmSeed), ResourcePaths.separator, "algorithm");
        final int version2 = VersionInfo.versionCode;
        this.bufferPool = new com.bumptech.glide.load.resource.bitmap.k_2(11);
        this.gson = speechEngineConfigBuilder.gson;
        // Only the primary client takes the builder's proxyConfig; the fallback's b is set to
        // null.
        this.primaryHttpClient.b = speechEngineConfigBuilder.proxyConfig;
        this.fallbackHttpClient.b = null;
    }
}
