/*
 * Snapshot of a RequestConfigBuilder. The constructor copies the builder's fields, fills in
 * defaults for unset strings and for the HTTP client, and derives the algorithm path. It also
 * creates two CodedStream objects, and their delegates are assigned only at the very end. The
 * builder is read only during construction.
 */
package app.model;

import com.bytedance.speech.b7_2;
import com.bytedance.speech.f3$d;
import app.codec.CodedStream;
import app.device2.RequestHolder;
import net.garrobex.ValueHolder;

import java.util.HashMap;

public final class RequestConfig {

    public final String appKey;

    public final String version;

    public final CodedStream secondLock;

    public final RequestHolder httpClient;

    public final HashMap headers;

    public final CodedStream firstLock;

    public final com.google.android.gms.auth.api.signin.internal.g lockHolder;

    public final b7_2 zipMode;

    public final Object extra;

    public final String source;

    public final String algorithm;

    public final String platform;

    public final String appVersion;

    public final String deviceId;

    public final String netType;

    public final ValueHolder request;

    public final com.google.gson.internal.c_2 gson;

    public final f3$d modelType;

    public final String sdkName;

    public final String appId;

    public RequestConfig(RequestConfigBuilder builder) {
        this.appId = builder.appId;
        this.appKey = builder.appKey;
        this.appVersion = builder.appVersion;
        this.deviceId = builder.deviceId;

        // The builder's version field feeds this.netType (default "online"), while its netType
        // field feeds this.version (default "0") below; keep that crossing in mind when renaming.
        String netType = builder.version;
        if (netType == null) {
            netType = "online";
        }
        this.netType = netType;

        String platform = builder.platform;
        if (platform == null) {
            platform = "android";
        }
        this.platform = platform;

        this.sdkName = builder.sdkName;

        String algorithmDir = builder.algorithm;
        if (algorithmDir == null) {
            algorithmDir = "";
        }

        String version = builder.netType;
        if (version == null) {
            version = "0";
        }
        this.version = version;

        // headers is the builder's own map, not a copy, so later changes to that map show through
        // here.
        this.headers = builder.headers;

        ValueHolder extraParams = builder.extraParams;
        if (extraParams == null) {
            extraParams = null;
        }
        this.request = extraParams;

        // Both CodedStream objects start with the same arguments; they differ only in the delegate
        // set at the end of the constructor.
        this.firstLock = new CodedStream(null, 15);
        this.secondLock = new CodedStream(null, 15);

        // Without a builder client a new ChannelUtils(1) is used, so this.httpClient always wraps
        // a non-null client.
        ChannelUtils httpClient = builder.httpClient;
        if (httpClient == null) {
            httpClient = new ChannelUtils(1);
        }
        this.httpClient = new RequestHolder(httpClient);
        this.source = builder.source;
        this.extra = builder.extra;
        this.zipMode = builder.zipMode;
        this.modelType = builder.modelType;

        // this.algorithm is built from algorithmDir (empty when the builder had none),
        // FileTreeUtils.SEPARATOR and the literal "algorithm".
        StringBuilder pathBuilder = androidx.camera.video.q_2.s(algorithmDir);
        this.algorithm = android.support.v4.media.a_2.r(pathBuilder, FileTreeUtils.SEPARATOR, "algorithm");

        // Reading the field makes sure LimitsHolder is initialized.
        int limit = LimitsHolder.MAX_CONCURRENT;
        this.lockHolder = new com.google.android.gms.auth.api.signin.internal.g(9);

        this.gson = builder.gson;

        // firstLock delegates to the builder's ResponseFetcher, which may be null, while
        // secondLock is explicitly given no delegate.
        CodedStream codedStream = this.firstLock;
        codedStream.delegate = builder.request;

        this.secondLock.delegate = null;
    }
}
