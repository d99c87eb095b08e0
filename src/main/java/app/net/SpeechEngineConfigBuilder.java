/*
 * Plain mutable holder whose public fields are read once by the SpeechEngineConfig constructor.
 * There, a null mode, platform, algorithmSeed, version or modelConfig is replaced by a default.
 * Other fields pass through as they are, and sessionKey is stored as sessionId.
 */
package app.net;

import android.content.Context;

import com.bytedance.speech.b7_2;
import com.bytedance.speech.f3$d;

import java.util.HashMap;

public final class SpeechEngineConfigBuilder {
    public String appId;
    public String accessKey;
    public String userId;
    public String deviceId;
    public String mode;
    public ModelConfig modelConfig;
    public Context context;
    public String sessionKey;
    public f3$d listener;
    public b7_2 logger;
    public String platform;
    public String signInAccount;
    public String algorithmSeed;
    public String version;
    public HashMap extras;
    public com.google.android.gms.auth.api.signin.internal.g account;
    public HttpClientFactory proxyConfig;
    public com.google.gson.internal.b gson;
}
