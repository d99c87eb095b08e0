/*
 * Supplies a process-wide device id and answers several library callback interfaces. The
 * constructor fills the static deviceUuid at most once, using double-checked locking. It reuses a
 * value read from the file held in RuntimeHolder's tertiary slot if that parses as a UUID.
 * Otherwise it derives a name-based UUID from Settings.Secure android_id, or a random one, and
 * writes it back. getDeviceId caches the string form. The interface methods mostly return fixed
 * values: a source-strategy GIF encoder, a stream loader factory, a Gson map constructor, an ML
 * Kit component factory, and an unnamed Jackson property.
 */
package app.core;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import app.net.RuntimeHolder;

import app.network2.ObjectHolder;

import cache.DiskCache;

import callback.FrameCallback;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.d0_2;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bytedance.ttnet.retrofit.SsRetrofitClient;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.PropertyMetadata;
import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.google.android.gms.internal.mlkit_translate.zzvy;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import com.google.mlkit.nl.translate.internal.e;
import com.google.mlkit.nl.translate.internal.k_2;
import com.google.mlkit.nl.translate.internal.s_2;
import com.ss.android.ttvecamera.a0_2;
import com.ss.android.ttvecamera.m1_2;

import components.ComponentContainer;
import components.ComponentFactory;

import fileutil.BufferWriter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.util.UUID;

import jsonschema.ObjectFormatVisitor;

import load.CacheKey;
import load.Options;
import load.ResourceEncoder;

import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.OtaFile;
import loader.StreamLoader;
import loader.UrlModel;

import runtime.FileTransferManager;

import sdk.SdkCallback;

public final class DeviceIdProvider implements Lifecycle, BeanProperty, ObjectConstructor, m1_2, DiskCache, LoaderFactory, ResourceEncoder, ComponentFactory, SdkCallback, FrameCallback {

    /**
     * Empty means not yet computed; getDeviceId fills it once deviceUuid exists.
     */
    public static String cachedDeviceId = "";
    /**
     * Volatile so the unlocked first check in the constructor sees a value fully published by
     * another thread.
     */
    public static volatile UUID deviceUuid;

    // Uses the stored id if present; otherwise derives one from the Android id (or a random one) and stores it.
    public DeviceIdProvider(final Context context) {
        if (deviceUuid == null) {
            synchronized (DeviceIdProvider.class) {
                if (deviceUuid == null) {
                    RuntimeHolder runtimeContext = RuntimeHolder.getRuntimeContext();
                    String uuid = null;
                    try {
                        // Any exception here, such as a missing holder or a non-File tertiary
                        // value, leaves uuid null and falls through to deriving a new id.
                        File idFile = (File) runtimeContext.tertiary;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(idFile.getAbsolutePath());
                        uuid = k_2.c(stringBuilder.toString());
                    } catch (Throwable ignored) {
                    }
                    // A stored value must be in UUID form; a malformed one is ignored and a new
                    // id is derived and stored below.
                    if (uuid != null) {
                        try {
                            deviceUuid = UUID.fromString(uuid);
                            // Returning here skips the write-back, so a valid stored id is reused
                            // unchanged.
                            return;
                        } catch (IllegalArgumentException ignored) {
                            uuid = null;
                        }
                    }
                    try {
                        // android_id may be unavailable or null; the null case leads to a random
                        // UUID below.
                        uuid = Settings.Secure.getString(context.getContentResolver(), "android_id");
                    } catch (Throwable ignored) {
                    }
                    try {
                        // nameUUIDFromBytes is deterministic, so the same android_id always yields
                        // the same id even if the stored file is lost; a random UUID differs on
                        // every derivation. If this throws, deviceUuid stays null.
                        deviceUuid = uuid != null ? UUID.nameUUIDFromBytes(uuid.getBytes("utf8")) : UUID.randomUUID();
                    } catch (Throwable ignored) {
                    }
                    try {
                        RuntimeHolder runtimeContext2 = RuntimeHolder.getRuntimeContext();
                        String uuidString = deviceUuid.toString();
                        // When deviceUuid is still null, toString throws and the exception is
                        // swallowed, so nothing is stored.
                        k_2.l(false, uuidString, (File) runtimeContext2.tertiary);
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
    }

    /**
     * The static synchronized lock is the same class lock the constructor takes, and re-entering
     * it is allowed.
     */
    public synchronized static String getDeviceId(final Context context) {
        if (TextUtils.isEmpty(cachedDeviceId)) {
            // Constructed only for its effect on deviceUuid; if that stays null, cachedDeviceId
            // stays empty and the next call tries again.
            new DeviceIdProvider(context);
            if (deviceUuid != null) {
                cachedDeviceId = deviceUuid.toString();
            }
        }
        return cachedDeviceId;
    }

    public static String formatStackElement(final StackTraceElement stackTraceElement) {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(stackTraceElement.getClassName());
        stringBuilder.append(".");
        stringBuilder.append(stackTraceElement.getMethodName());
        if (stackTraceElement.isNativeMethod()) {
            stringBuilder.append("(Native Method)");
        } else if (stackTraceElement.getFileName() != null && stackTraceElement.getFileName().length() > 0) {
            stringBuilder.append("(");
            stringBuilder.append(stackTraceElement.getFileName());
            if (stackTraceElement.getLineNumber() >= 0) {
                stringBuilder.append(":");
                stringBuilder.append(stackTraceElement.getLineNumber());
            }
            stringBuilder.append(")");
        } else {
            stringBuilder.append("(Unknown Source)");
        }
        return stringBuilder.toString();
    }

    @Override
    public void Log(byte logLevel, String tag, String message) {
    }

    @Override
    public void a(LifecycleListener target) {
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        // data must wrap a GifDrawable in a d0_2; any other type throws ClassCastException out of
        // this method.
        final GifDrawable drawable = (GifDrawable) ((d0_2) data).get();
        try {
            // Writes the drawable's raw GIF bytes, which matches the SOURCE strategy below. An I/O
            // failure is reported as false, not thrown.
            BufferWriter.writeToFile(drawable.getBuffer(), file);
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return EncodeStrategy.SOURCE;
    }

    @Override
    public void clear() {
    }

    @Override
    public Object create(final ComponentContainer componentContainer) {
        FileTransferManager container = (FileTransferManager) componentContainer;
        // The Context is fetched from the container twice, once for each argument that needs it;
        // s_2 and the model type are looked up by class.
        return new e(zzvy.zze((Context) container.get(Context.class)), new ObjectHolder(zzvy.zze((Context) container.get(Context.class))), (s_2) container.get(s_2.class), (com.google.mlkit.common.sdkinternal.model.a_2) container.get(com.google.mlkit.common.sdkinternal.model.a_2.class));
    }

    @Override
    public void d(LifecycleListener target) {
        // The listener is told it has started as soon as this method is called; the other
        // registration method above does nothing.
        target.onStart();
    }

    @Override
    public void depositSchemaProperty(final ObjectFormatVisitor visitor, final SerializerProvider provider) {
    }

    @Override
    public OtaFile build(final LoaderRegistry requestManager) {
        // Wraps whatever loader the registry builds for UrlModel to InputStream.
        return new StreamLoader(requestManager.build(UrlModel.class, InputStream.class), 1);
    }

    @Override
    public File getFile(CacheKey key) {
        // No key ever maps to a file, and write and clear do nothing, so this cache never holds
        // entries.
        return null;
    }

    @Override
    public JsonFormat.Value findPropertyFormat(final MapperConfig<?> config, final Class<?> defaultType) {
        return JsonFormat.Value.empty();
    }

    @Override
    public JsonInclude.Value findPropertyInclusion(final MapperConfig<?> config, final Class<?> valueClass) {
        return null;
    }

    @Override
    public Object construct() {
        // A fresh map is returned on every call, so results are never shared.
        return new LinkedTreeMap();
    }

    @Override
    public SsRetrofitClient get() {
        // A new client is built on every call.
        return new SsRetrofitClient();
    }

    @Override
    public Annotation getAnnotation(final Class acls) {
        return null;
    }

    @Override
    public Annotation getContextAnnotation(final Class acls) {
        return null;
    }

    @Override
    public PropertyName getFullName() {
        // The BeanProperty answers describe a property with no name, no member, no annotations and
        // an unknown type.
        return PropertyName.NO_NAME;
    }

    @Override
    public AnnotatedMember getMember() {
        return null;
    }

    @Override
    public PropertyMetadata getMetadata() {
        return PropertyMetadata.STD_REQUIRED_OR_OPTIONAL;
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public JavaType getType() {
        return TypeFactory.unknownType();
    }

    @Override
    public PropertyName getWrapperName() {
        return null;
    }

    @Override
    public void write(CacheKey key, com.bytedance.common.wschannel.utils.b options) {
    }

    @Override
    public void onFrameCaptured(a0_2 frame) {
    }

    public DeviceIdProvider() {
    }
}
