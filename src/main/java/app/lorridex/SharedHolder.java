/*
 * Acts as one adapter for many unrelated callback interfaces. Each constructor stores a single
 * target, and every interface method casts target to the type it needs, so only the methods that
 * match the stored object can run without a ClassCastException. getInstance keeps a lazily created
 * process-wide instance whose target is an AnrMonitor. The static applySigQuitSetting and
 * recordSigQuitSent work on that monitor: the first loads a persisted SIGQUIT count and decides
 * whether the native layer resends, and the second increments the count and stamps the send time.
 * The other methods are small delegations, fixed values or no-ops.
 */
package app.lorridex;

import android.app.ActivityManager;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.ViewGroup;

import app.device2.DeviceTask;
import app.listener2.StatusListener;
import app.util.JLog;
import app.watch.WatchRestorer;

import com.ralnevan.lite.nativecrash.NativeImpl;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;
import com.bumptech.glide.load.resource.bitmap.j;
import com.bytedance.ttnet.ITTNetDepend;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.i;
import com.google.android.gms.common.api.internal.o0_2;
import com.google.android.gms.common.api.internal.s0_2;
import com.google.android.gms.common.api.internal.u0_2;
import com.google.android.gms.common.api.internal.v_2;
import com.google.android.gms.common.internal.g;
import com.google.android.gms.common.internal.l_2;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.k_2;
import com.google.gson.JsonIOException;
import com.google.mlkit.common.MlKitException;
import com.squareup.picasso.f0_2;
import com.squareup.picasso.m_2;
import com.ttnet.org.chromium.net.impl.a0_2;
import com.ttnet.org.chromium.net.impl.d0_2;
import com.ttnet.org.chromium.net.impl.e0_2;
import com.ttnet.org.chromium.net.impl.g0;
import com.ttnet.org.chromium.net.impl.t_2;
import com.ttnet.org.chromium.net.impl.y_2;

import describe.Describable;
import describe.Description;

import fidocallback.CredentialResultCallback;

import fileio.FileUtils;

import handler.ClassHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;

import launcher.ActivityStarter;

import loader.AssetFetcher;
import loader.DataFetcher;
import loader.LoaderFactory;
import loader.MultiLoaderFactory;

import org.json.JSONObject;

import rcsp.RcspError;

import watchfile.WatchCallback;

/**
 * internal holder
 */
public final class SharedHolder implements j, s0_2, k_2, com.google.gson.internal.j, Continuation, g0,
        StatusListener, Describable, LoaderFactory, ActivityStarter, ITTNetDepend, v_2, WatchCallback {
    /**
     * Written only inside the class lock. volatile makes the fully built object visible to threads
     * that read it on the unlocked fast path.
     */
    public static volatile SharedHolder instance;
    /**
     * Holds the one wrapped object, and its runtime type decides which methods work. For example,
     * register needs a HashMap and the byte readers need a ByteBuffer.
     */
    public Object target;

    public SharedHolder() {
    }

    /**
     * The unlocked check avoids locking once the instance exists, and the second check inside the
     * lock stops two racing threads from each creating one. Mode 0 takes the AnrMonitor branch,
     * and the context passed on any later call is ignored.
     */
    public static SharedHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedHolder.class) {
                if (instance == null) {
                    instance = new SharedHolder(context, 0);
                }
            }
        }
        return instance;
    }

    /**
     * Mode 8 builds an m_2 sized from the app's memory class. Every other mode, including the 0
     * used by getInstance, wraps a new AnrMonitor.
     */
    public SharedHolder(Context context, int i) {
        switch(i){
            case 8:
                // reading the field makes sure f0_2 is initialised
                StringBuilder builder = f0_2.a;
                ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                // Bit 1048576 of ApplicationInfo.flags is FLAG_LARGE_HEAP and selects the large
                // memory class. The class is given in megabytes, is multiplied into bytes as a
                // long so it cannot overflow, and one seventh is kept. Example: 256 gives
                // 268435456 / 7 = 38347922.
                this.target = new m_2((int) ((((context.getApplicationInfo().flags & 1048576) != 0 ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass()) * 1048576L) / 7L));
                break;
            default:
                this.target = new AnrMonitor(context);
                break;
        }

    }

    public SharedHolder(Object o) {
        this.target = o;
    }

    /**
     * Mode 19 creates an ArrayList target. Any other mode creates the HashMap that register needs.
     */
    public SharedHolder(int i) {
        switch (i){
            case 19:
                this.target = new ArrayList();
                break;
            default:
                this.target = new HashMap();
                break;
        }
    }

    /**
     * Registering the same class again replaces its earlier handler, because HashMap.put
     * overwrites by key.
     */
    public void register(Class cls, ClassHandler handler) {
        ((HashMap) this.target).put(cls, handler);
    }

    /**
     * Needs a WatchRestorer target and logs the init failure code under its tag.
     */
    @Override
    public void onStatus(int i) {
        JLog.logError(((WatchRestorer) this.target).tag, "restoreWatchSystem", "onInitFailed = " + i);
    }

    @Override
    public void onColdStartFinish() {

    }

    @Override
    public void onFinish() {
        JLog.logInfo(((WatchRestorer) this.target).tag, "restoreWatchSystem", "onInitOk ---> ");
    }

    /**
     * This and the other network-dependency callbacks return null, 0, an empty array or fixed
     * values, or do nothing, so no cookies, provider values or config servers come from this
     * holder.
     */
    @Override
    public String executeGet(int code, String url) {
        return null;
    }

    @Override
    public String[] getConfigServers() {
        return new String[0];
    }

    @Override
    public String getShareCookieMainDomain() {
        return null;
    }

    @Override
    public ArrayList getCookieFlushPathList() {
        return null;
    }

    @Override
    public void monitorLogSend(String logType, JSONObject log) {

    }

    @Override
    public void saveMapToProvider(Context context, Map map) {

    }

    @Override
    public String getProviderString(Context context, String key, String defaultValue) {
        return null;
    }

    @Override
    public int getProviderInt(Context context, String key, int defaultValue) {
        return 0;
    }

    @Override
    public boolean isPrivateApiAccessEnabled() {
        return true;
    }

    @Override
    public void onAppConfigUpdated(Context context, JSONObject config) {

    }

    @Override
    public void mobOnEvent(Context context, String event, String label, JSONObject extra) {

    }

    @Override
    public boolean isCronetPluginInstalled() {
        return true;
    }

    /**
     * Adds the call to the target's m.h collection and returns that same object to the caller.
     */
    @Override
    public com.google.android.gms.common.api.internal.e l(com.google.android.gms.common.api.internal.e call) {
        ((u0_2) this.target).m.h.add(call);
        return call;
    }

    @Override
    public void h(ConnectionResult result, i api, boolean optional) {

    }

    @Override
    public void b(Bundle bundle) {

    }

    @Override
    public void i(int i) {

    }

    @Override
    public int checkHttpRequestException(Throwable error, String[] values) {
        return 0;
    }

    /**
     * Holding lock a, replaces k with a fresh o0_2 built from the client's current fields, calls d
     * on it, and then wakes every thread waiting on condition b. The lock is taken before try, so
     * the finally unlock runs only once the lock is held, including when o0_2 throws.
     */
    @Override
    public void e() {
        u0_2 client = (u0_2) this.target;
        client.a.lock();
        try {
            client.k = new o0_2(client, client.h, client.i, client.d, client.j, client.a, client.c);
            client.k.d();
            client.b.signalAll();
        } finally {
            client.a.unlock();
        }
    }

    /**
     * Disconnects each API held in client.f, then resets m.p to an immutable empty set.
     */
    @Override
    public void d() {
        u0_2 client = (u0_2) this.target;
        for (com.google.android.gms.common.api.g api : (Collection<com.google.android.gms.common.api.g>) client.f.values()) {
            api.disconnect();
        }
        client.m.p = Collections.emptySet();
    }

    /**
     * Throws on every call, so no call is accepted here.
     */
    @Override
    public com.google.android.gms.common.api.internal.e o(com.google.android.gms.common.api.internal.e call) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    /**
     * Passes the target object itself to the description, which must be an a_2.
     */
    @Override
    public void describeTo(Description description) {
        Object value = this.target;
        ((com.bytedance.common.wschannel.client.a_2) description).g(value);
    }

    /**
     * Width and height both use the collapsed size, which gives a square; k and c both return the
     * collapsed padding.
     */
    @Override
    public ViewGroup.LayoutParams f() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.target;
        return new ViewGroup.LayoutParams(extendedFloatingActionButton.getCollapsedSize(), extendedFloatingActionButton.getCollapsedSize());
    }

    @Override
    public int getWidth() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedSize();
    }

    @Override
    public int getHeight() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedSize();
    }

    @Override
    public int k() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedPadding();
    }

    @Override
    public int c() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedPadding();
    }

    @Override
    public void startActivityForResult(Intent intent, int i) {
        ((Fragment) this.target).startActivityForResult(intent, i);
    }

    /**
     * Needs a Resources target, and gives the fetcher the factory's Uri to InputStream loader.
     */
    @Override
    public DataFetcher build(MultiLoaderFactory factory) {
        return new AssetFetcher((Resources) this.target, factory.build(Uri.class, InputStream.class));
    }

    @Override
    public boolean m() {
        return true;
    }

    @Override
    public String getApiIHostPrefix() {
        return "ib";
    }

    @Override
    public Map getHostReverseMap() {
        return null;
    }

    @Override
    public String getHostSuffix() {
        return "snssdk.com";
    }

    @Override
    public String getCdnHostSuffix() {
        return "pstat.com";
    }

    @Override
    public Context getContext() {
        return (Context) this.target;
    }

    @Override
    public int getAppId() {
        return 2667;
    }

    /**
     * Builds a new map on each call, so a caller's changes do not carry into later calls.
     */
    @Override
    public Map getTTNetServiceDomainMap() {
        HashMap hashMap = new HashMap();
        hashMap.put("httpdns", "xxx.xx.xxx");
        hashMap.put("netlog", "xxx.xx.xxx");
        hashMap.put("boe", "xxx.xx.xxx");
        return hashMap;
    }

    /**
     * Returns the task's result on success. On failure it tries the new model through
     * modelFile.a(); a null from a(), or an MlKitException thrown by it, falls to the catch.
     * There, e() must confirm an existing model, or code 13 is thrown. When a() returns a model,
     * e() is not checked. Each failure path that does not throw returns null.
     */
    @Override
    public Object then(Task task) throws MlKitException {
        com.google.mlkit.nl.translate.internal.c_2 translator = (com.google.mlkit.nl.translate.internal.c_2) this.target;
        com.google.mlkit.nl.translate.internal.m_2 modelFile = translator.a;
        l_2 logger = com.google.mlkit.nl.translate.internal.c_2.e;
        Void result;
        if (task.isSuccessful()) {
            result = (Void) task.getResult();
        } else {
            try {
                logger.a("Try to load newly downloaded model file.");
                if (modelFile.a() == null) {
                    throw new MlKitException("Newly downloaded model file could not be loaded.", 13);
                }
            } catch (MlKitException loadError) {
                logger.a("Loading existing model file.");
                if (!modelFile.e()) {
                    com.google.mlkit.nl.translate.internal.c_2.e.a("No existing model file");
                    throw new MlKitException("No existing model file", 13);
                }
            }
            result = null;
        }
        return result;
    }

    /**
     * Builds an EnumMap from the first type argument of the target Type. Example: EnumMap<Color,
     * String> gives new EnumMap(Color.class). A raw type, or an argument that is a type variable
     * or wildcard instead of a Class, throws JsonIOException naming the type.
     */
    @Override
    public Object g() {
        Type type = (Type) this.target;
        String str = "Invalid EnumMap type: " + type.toString();
        if (type instanceof ParameterizedType) {
            Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (type2 instanceof Class) {
                return new EnumMap((Class) type2);
            }
            throw new JsonIOException(str);
        }
        throw new JsonIOException(str);
    }

    /**
     * The Boolean cast fails for any other non-null type, and handleSuccess runs whatever the
     * value is.
     */
    @Override
    public void onSuccess(Object obj) {
        Boolean succeeded = (Boolean) obj;
        ((DeviceTask) this.target).handleSuccess();
    }

    /**
     * Forwards the error code and message, with false as the third argument.
     */
    @Override
    public void onFailed(RcspError rcspError) {
        ((DeviceTask) this.target).handleFailure(rcspError.code, rcspError.message, false);
    }

    /**
     * Clamps the count to the bytes remaining, so skip(25) with 10 remaining moves 10 and returns
     * 10. Calling position through Buffer binds to Buffer.position(int) and not to the covariant
     * ByteBuffer override, which older runtimes lack.
     */
    @Override
    public long skip(long count) {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        int min = (int) Math.min(byteBuffer.remaining(), count);
        ((Buffer) byteBuffer).position(byteBuffer.position() + min);
        return min;
    }

    /**
     * Masking with 255 maps a signed byte into 0 to 255, so byte -1 gives 255. An exhausted buffer
     * throws instead of returning a value.
     */
    @Override
    public short getUInt8() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        if (byteBuffer.remaining() < 1) {
            throw new DefaultImageHeaderParser$Reader$EndOfFileException();
        }
        return (short) (byteBuffer.get() & 255);
    }

    /**
     * Reads big-endian: Java evaluates the left operand first, so the first byte is the high one.
     * Bytes 0x12 then 0x34 give 0x1234, which is 4660. With one byte left, the first read consumes
     * it and the second throws.
     */
    @Override
    public int getUInt16() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        return (getUInt8() << 8) | getUInt8();
    }


    @Override
    public void onNetConfigUpdate(JSONObject config, boolean flag) {

    }

    @Override
    public void onShareCookieConfigUpdated(String config) {

    }

    /**
     * Returns at once when state h holds 8. Otherwise it disconnects and clears any earlier
     * connection before opening a new one, so r never holds two connections.
     */
    @Override
    public void run() throws IOException {
        com.ttnet.org.chromium.net.impl.f0_2 request = (com.ttnet.org.chromium.net.impl.f0_2) this.target;
        if (((Integer) request.h.get()).intValue() == 8) {
            return;
        }
        URL url = new URL(request.n);
        HttpURLConnection previous = request.r;
        if (previous != null) {
            previous.disconnect();
            request.r = null;
        }
        HttpURLConnection connection = request.r = (HttpURLConnection) url.openConnection();
        // A redirect response comes back to this code and is not followed inside
        // HttpURLConnection.
        connection.setInstanceFollowRedirects(false);
        TreeMap headers = request.f;
        // A User-Agent set by the caller is kept; the default from e is added only when that key
        // is absent.
        if (!headers.containsKey("User-Agent")) {
            headers.put("User-Agent", request.e);
        }
        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
            request.r.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
        }
        // A null method becomes GET and is stored back on the request, so later reads see it too.
        if (request.k == null) {
            request.k = "GET";
        }
        request.r.setRequestMethod(request.k);
        t_2 uploadProvider = request.l;
        // With upload provider l, a d0_2 is stored in s and started with a flag that is true only
        // when g holds exactly one entry. Without l, connect runs on this thread and the follow-up
        // is posted to executor d.
        if (uploadProvider != null) {
            Executor executor = request.m;
            HttpURLConnection current = request.r;
            e0_2 callbackExecutor = request.d;
            d0_2 uploader = new d0_2(request, executor, callbackExecutor, current, uploadProvider);
            request.s = uploader;
            boolean singleUrl = request.g.size() == 1;
            uploader.X(new y_2(uploader, singleUrl, 1));
        } else {
            request.r.connect();
            com.bytedance.common.wschannel.client.a_2 task = new com.bytedance.common.wschannel.client.a_2(request, 6);
            a0_2 wrapped = new a0_2(request, task, 1);
            request.d.execute(wrapped);
        }
    }

    /**
     * Wraps the TaskCompletionSource in a callback and passes the target's creation options to the
     * service's zzc. Any throwable, checked ones included, is rethrown unchanged.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        try {
            g client = (zzp) obj;
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
            CredentialResultCallback callback = new CredentialResultCallback(taskCompletionSource);
            ((zzs) client.getService()).zzc(callback, (PublicKeyCredentialCreationOptions) this.target);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads the count with Integer.decode, which accepts decimal, 0x hex and leading-zero octal,
     * and stores it in sigQuitCount only when parsing succeeds. A count of 1 keeps resending on
     * and 2 or more turns it off. An IOException turns it on. Any other failure, such as
     * unparsable text, deletes the file and leaves the native flag unchanged.
     */
    public static void applySigQuitSetting() {
        if (instance != null && (AnrMonitor) instance.target != null) {
            AnrMonitor monitor = (AnrMonitor) instance.target;
            File file = monitor.getSigQuitFile();
            try {
                if ((monitor.sigQuitCount = Integer.decode(FileUtils.readText(file.getAbsolutePath()))) >= 2) {
                    NativeImpl.setResendSigQuit(false);
                } else {
                    NativeImpl.setResendSigQuit(true);
                }
            } catch (IOException readError) {
                NativeImpl.setResendSigQuit(true);
            } catch (Throwable parseError) {
                FileUtils.delete(file);
            }
        }
    }

    /**
     * Writes the in-memory sigQuitCount plus one, and only while resending is on, so
     * applySigQuitSetting must load the count first for it to carry across runs. A failed write
     * calls d.k. The time and the sent flag are updated in every case.
     */
    public static void recordSigQuitSent() {
        if (instance != null && (AnrMonitor) instance.target != null) {
            AnrMonitor monitor = (AnrMonitor) instance.target;
            if (NativeImpl.isResendSigQuit()) {
                try {
                    File file = monitor.getSigQuitFile();
                    FileUtils.writeText(false, String.valueOf(monitor.sigQuitCount + 1), file);
                } catch (Throwable writeError) {
                    com.ralnevan.lite.d.k();
                }
            }
            // uptimeMillis excludes deep sleep, so this stamp compares only with other uptime
            // readings.
            monitor.sigQuitTime = SystemClock.uptimeMillis();
            monitor.sigQuitSent = true;
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is required. The
        // erased cast throws the original object unchanged, and the return type lets callers write
        // throw rethrow(t) so the compiler sees the method end there.
        throw (T) thrown;
    }

}
