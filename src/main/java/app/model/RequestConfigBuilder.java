/*
 * Mutable bag of settings with no validation, read once by RequestConfig's constructor. Any field
 * may stay null; RequestConfig supplies defaults for version, netType, platform, algorithm and
 * httpClient.
 */
package app.model;

import com.bytedance.speech.b7_2;
import com.bytedance.speech.f3$d;
import net.garrobex.ValueHolder;

import java.util.HashMap;

public final class RequestConfigBuilder {

    public String appId;

    public String appKey;

    /**
     * This value ends up in RequestConfig.netType, whereas netType ends up in
     * RequestConfig.version.
     */
    public String version;

    public Object extra;

    public String platform;

    public String netType;

    public String source;

    public String sdkName;

    public String algorithm;

    public String appVersion;

    public ResponseFetcher request;

    public com.google.gson.internal.c_2 gson;

    public ChannelUtils httpClient;

    public HashMap headers;

    public f3$d modelType;

    public ValueHolder extraParams;

    public String deviceId;

    public b7_2 zipMode;
}
