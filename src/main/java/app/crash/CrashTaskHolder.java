/*
 * Holds an integer kind plus two untyped slots, primary and secondary, whose contents depend on
 * the constructor used, and the kind picks a branch in the callback methods. The crash methods
 * read a crash record in secondary and fill a CrashBody with header, process, file, stack, log and
 * callback data. Other methods use the slots as a linked bucket list with a lookup map, a
 * reference-counted lock table, an encoding alphabet, a guarded Spotify remote, a button size
 * source, Rx and Task callback forwarding, WebView settings or an annotation map. Calls only work
 * when the slots hold what the method casts them to.
 */
package app.crash;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.collection.ArrayMap;

import auth.RecaptchaClients;
import cache.WriteLock;
import callback.ResultCallback;
import check.Preconditions;
import crashdata.CrashBody;
import crashdata.Header;
import device.CrashHeaderInfo;
import app.device2.DeviceConfigs;
import device.SyncMessageTask;
import app.fatop.FatOpParam;
import lansanix.task.LansaNixTask;
import fileio.FileUtils;
import filemanager.FatFileManager;
import keyed.KeyedMap;
import app.util.JLog;
import mlmodel.ModelDownloadConditions;
import app.model.StorageUtils;
import app.model.TaskDispatcher;
import app.parcel2.DeviceRecord;
import parser.FileValueReader;
import parser.LineValueReader;
import parser.TombstoneInfo;
import rcsp.RcspError;
import remote.RemoteConnection;
import rx.MaybeResultObserver;
import rx.SingleResultObserver;
import settings.SettingResponse;
import spotify.SpotifyAppRemoteApi;
import spotify.SpotifyRemoteClient;
import spotify.UserStatusFuture;
import spotify.VoidResultFuture;
import translate.ModelTranslator;
import types.TypeDescriptor;
import util.CommonUtils;
import app.versioning.DelegateAdapter;
import watch.TaskCallback;
import watch.WatchController;
import watchfile.WatchCallback;
import app.telvavio.task.WatchListController;

import com.ralnevan.lite.CrashType;
import com.ralnevan.lite.nativecrash.NativeImpl;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.internal.firebase_auth_api.zzac;
import com.google.android.gms.internal.firebase_auth_api.zzafn;
import com.google.android.gms.internal.firebase_auth_api.zzah;
import com.google.android.gms.internal.mlkit_translate.zze;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaException;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.auth.internal.zzbr;
import com.google.mlkit.common.MlKitException;
import com.jieli.jl_lansanix.FatFileSystem;
import com.jieli.jl_rcsp.model.WatchConfigure;
import com.jieli.jl_rcsp.model.device.settings.SettingData;
import com.jieli.jl_rcsp.model.device.settings.v0.DialExpandInfo;
import com.spotify.android.appremote.api.error.SpotifyDisconnectedException;
import com.spotify.protocol.types.Item;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves many unrelated roles through its interfaces; a method is usable only on
 * instances whose kind and slot contents match its casts, otherwise it fails with a
 * ClassCastException or NullPointerException.
 */
public final class CrashTaskHolder implements com.google.android.material.floatingactionbutton.k_2, OnFailureListener, Continuation, SpotifyAppRemoteApi, WatchCallback, ResultCallback, SingleResultObserver, MaybeResultObserver {

    /**
     * Static result of isRooted shared by all instances; null means no check has run yet, so the
     * file probes happen at most once per successful run.
     */
    public static Boolean rootCheckResult;
    /**
     * Fixed at construction; onError, onFailed, onSubscribe, onSuccess, then and toString branch
     * on it, and the int-only constructor uses it to choose what to allocate.
     */
    public final int kind;
    /**
     * Untyped slot whose type depends on kind, for example the head of the bucket list, the lock
     * map, the encoding alphabet, a forwarded observer, the Spotify remote, callback JSON,
     * WebSettings or the annotation map.
     */
    public Object primary;

    /**
     * Untyped partner of primary, for example the key-to-entry map, the crash record, the list of
     * remote calls, a name string, the floating action button or a sync task.
     */
    public Object secondary;

    /**
     * Generic constructor; note secondary comes before primary in the parameter list.
     */
    public CrashTaskHolder(int kind, Object secondary, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * The flag is ignored and both slots stay null.
     */
    public CrashTaskHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * The context is not kept; kind is 16 and both slots are left null.
     */
    public CrashTaskHolder(Context context) {
        this.kind = 16;

        this.primary = null;
    }

    /**
     * Same as the three-value constructor but with primary first; the flag is not used.
     */
    public CrashTaskHolder(Object primary, int kind, Object secondary, boolean flag) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Allocates the slot contents that the selected kind's methods expect.
     */
    public CrashTaskHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            // Lock table for releaseLock: primary maps keys to WriteLock objects and the adapter's
            // delegate is used there as an ArrayDeque pool of freed locks.
            case 15:
                this.primary = new HashMap();
                this.secondary = new DelegateAdapter(12);
                return;
            case 18:
                // Standard Base64 alphabet and its reverse lookup table
                this.primary = new byte[]{65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};
                // The reverse table has 128 slots so every alphabet byte can index it directly.
                byte[] decodeTable = new byte[128];
                this.secondary = decodeTable;
                // Bytes that are not in the alphabet keep -1, which no alphabet position can
                // equal.
                for (int i = 0; i < decodeTable.length; i++) {
                    decodeTable[i] = -1;
                }
                // Stores each alphabet byte's position, 0 upward, at the slot named by that byte.
                for (int i = 0; i < ((byte[]) this.primary).length; i++) {
                    ((byte[]) this.secondary)[((byte[]) this.primary)[i]] = (byte) i;
                }
                return;
            case 20:
                this.primary = new AtomicReference();
                this.secondary = new ArrayMap();
                return;
            // Layout used by addToBucket, pollFromBucket, evictOldest and toString: primary is the
            // list head entry created with a null key, secondary maps keys to their entries.
            default:
                this.primary = new com.bumptech.glide.load.engine.bitmap_recycle.d(null);
                this.secondary = new HashMap();
                return;
        }
    }

    /**
     * Kind 0; keeps the descriptor and its payload side by side.
     */
    public CrashTaskHolder(TypeDescriptor descriptor) {
        this.kind = 0;
        this.primary = descriptor;
        this.secondary = descriptor.payload;
    }

    /**
     * Kind 9; secondary starts as an empty list of calls, so findDisconnectedError returns null
     * until calls are added and requests go straight to the remote.
     */
    public CrashTaskHolder(SpotifyRemoteClient client) {
        this.kind = 9;
        this.secondary = new ArrayList(0);
        CommonUtils.checkNotNull(client);
        this.primary = client;
    }

    /**
     * Kind 10; the name becomes the key of buildKeyedMap and the annotation map is created on the
     * first putAnnotation.
     */
    public CrashTaskHolder(String name) {
        this.kind = 10;
        this.primary = null;
        this.secondary = name;
    }

    /**
     * Probes a fixed list of su locations and stops at the first that exists, caching true; only
     * when none exists is false cached. A Throwable from one probe is caught and the next path is
     * still tried.
     */
    public static boolean isRooted() {
        Boolean cached = rootCheckResult;
        if (cached != null) {
            return cached.booleanValue();
        }
        for (String path : new String[]{"/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/system/xbin/su", "/system/bin/su", "/system/bin/.ext/su", "/system/bin/failsafe/su", "/system/sd/xbin/su", "/system/usr/we-need-root/su", "/sbin/su", "/su/bin/su"}) {
            try {
                if (new File(path).exists()) {
                    rootCheckResult = Boolean.TRUE;
                    return true;
                }
            } catch (Throwable e) {
                com.ralnevan.lite.d.k();
            }
        }
        rootCheckResult = Boolean.FALSE;
        return false;
    }

    /**
     * Forwards to the wrapped remote with no connection check, unlike callAction and
     * getUserStatus.
     */
    @Override
    public void disconnect() {
        ((SpotifyAppRemoteApi) this.primary).disconnect();
    }

    /**
     * Fails fast: if any tracked call's connection is down, returns a future already carrying the
     * error and never reaches the remote.
     */
    @Override
    public VoidResultFuture callAction(String uri, Item item) {
        SpotifyDisconnectedException disconnectedError = findDisconnectedError();
        if (disconnectedError != null) {
            VoidResultFuture voidResultFuture = new VoidResultFuture();
            voidResultFuture.setError(disconnectedError);
            return voidResultFuture;
        }
        return ((SpotifyAppRemoteApi) this.primary).callAction(uri, item);
    }

    /**
     * Reports the button's end padding as this size source's padding value.
     */
    @Override
    public int c() {
        return ((ExtendedFloatingActionButton) this.secondary).extendedPaddingEnd;
    }


    /**
     * Same connection guard as callAction, but for the user status request.
     */
    @Override
    public UserStatusFuture getUserStatus() {
        SpotifyDisconnectedException disconnectedError = findDisconnectedError();
        if (disconnectedError != null) {
            UserStatusFuture userStatusFuture = new UserStatusFuture();
            userStatusFuture.setError(disconnectedError);
            return userStatusFuture;
        }
        return ((SpotifyAppRemoteApi) this.primary).getUserStatus();
    }

    /**
     * Builds the crash header from the process start time. The start_time value is parsed as a
     * decimal long, so "12345" gives 12345; when it is missing, the map is empty or parsing
     * throws, the current time is used instead.
     */
    public void addNativeCrashInfo(CrashBody body) {
        Header header = new Header();
        TaskDispatcher runtimeContext = TaskDispatcher.getRuntimeContext();
        HashMap headerValues = ((CrashHeaderInfo) ((com.google.common.reflect.x_2) secondary).c).values;

        long startTime;

        String startTimeText = null;
        try {
            if (headerValues != null && !headerValues.isEmpty()) {
                startTimeText = (String) headerValues.get("start_time");
            }
            if (startTimeText != null) {
                startTime = Long.parseLong(startTimeText);
            } else {
                startTime = System.currentTimeMillis();
            }
        } catch (Throwable e) {
            com.ralnevan.lite.d.k();
            startTime = System.currentTimeMillis();
        }

        // Context, version and runtime info are added only when a stored context is found for that
        // start time, while fillCommon runs in every case.
        JSONObject contextJson = runtimeContext.findContextJson(startTime);
        if (contextJson != null) {
            header.applyContext(contextJson);
            header.addVersionInfo();
            header.addRuntimeInfo();
        }

        Header.fillCommon(header);
        body.setHeader(header);

        // crash_uuid is the crash directory's file name, so the same name links this report to the
        // per-crash log folder used by addFileFlags and addLogcat.
        body.put("is_native_crash", 1);
        body.put("repack_time", System.currentTimeMillis());
        body.put("crash_uuid", ((File) ((com.google.common.reflect.x_2) secondary).d_3).getName());
        body.put("jiffy", 0L);
    }

    /**
     * Width is MATCH_PARENT; height is the button's original height, or WRAP_CONTENT when that
     * height is 0.
     */
    @Override
    public ViewGroup.LayoutParams f() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.secondary;
        return new ViewGroup.LayoutParams(-1, button.originalHeight == 0 ? -2 : button.originalHeight);
    }

    /**
     * Collects presence flags and resource counts as string values in one map that is attached as
     * custom data at the end, while a few values also go into the body directly or as filters.
     */
    public void addFileFlags(CrashBody body) {
        HashMap flags = new HashMap();
        if (isRooted()) {
            flags.put("is_root", "true");
            body.put("is_root", "true");
        } else {
            flags.put("is_root", "false");
            body.put("is_root", "false");
        }

        // These probes look in the common log folder named after the crash directory, not in the
        // crash directory itself.
        flags.put("has_fds_file", new File(StorageUtils.getCrashCommonLogFile(com.ralnevan.lite.f.a, ((File) ((com.google.common.reflect.x_2) this.secondary).d_3).getName()), "fds.txt").exists() ? "true" : "false");

        File logcatFile = new File(StorageUtils.getCrashCommonLogFile(com.ralnevan.lite.f.a, ((File) ((com.google.common.reflect.x_2) this.secondary).d_3).getName()), "logcat.txt");
        // A logcat file of 128 bytes or less counts as absent.
        flags.put("has_logcat_file", logcatFile.exists() && logcatFile.length() > 128 ? "true" : "false");

        flags.put("has_maps_file", new File(StorageUtils.getCrashCommonLogFile(com.ralnevan.lite.f.a, ((File) ((com.google.common.reflect.x_2) this.secondary).d_3).getName()), "maps.txt").exists() ? "true" : "false");
        flags.put("has_tombstone_file", StorageUtils.getTombstoneFile((File) ((com.google.common.reflect.x_2) this.secondary).d_3).exists() ? "true" : "false");
        flags.put("has_meminfo_file", new File(StorageUtils.getCrashCommonLogFile(com.ralnevan.lite.f.a, ((File) ((com.google.common.reflect.x_2) this.secondary).d_3).getName()), "meminfo.txt").exists() ? "true" : "false");
        flags.put("has_threads_file", new File(StorageUtils.getCrashCommonLogFile(com.ralnevan.lite.f.a, ((File) ((com.google.common.reflect.x_2) this.secondary).d_3).getName()), "threads.txt").exists() ? "true" : "false");

        // Reads the total descriptor count from fds.txt through the prefix, separator and index
        // settings below.
        FileValueReader fdReader = new LineValueReader(0);
        fdReader.prefix = "Total FD Count:";
        fdReader.file = new File(StorageUtils.getCrashCommonLogFile(com.ralnevan.lite.f.a, ((File) ((com.google.common.reflect.x_2) this.secondary).d_3).getName()), "fds.txt");
        fdReader.separator = ":";
        fdReader.index = -2;
        int fdCount = fdReader.readValue();
        // A count of 0 or less omits both fd_leak and fd_count; for example 1000 gives fd_leak
        // true and 500 gives false.
        if (fdCount > 0) {
            if (fdCount > 960) {
                flags.put("fd_leak", "true");
            } else {
                flags.put("fd_leak", "false");
            }
            body.put("fd_count", fdCount);
        }

        FileValueReader threadsReader = new LineValueReader(0);
        threadsReader.prefix = "Total Threads Count:";
        threadsReader.file = new File(StorageUtils.getCrashCommonLogFile(com.ralnevan.lite.f.a, ((File) ((com.google.common.reflect.x_2) this.secondary).d_3).getName()), "threads.txt");
        threadsReader.separator = ":";
        threadsReader.index = -2;
        int threadsCount = threadsReader.readValue();
        // Same rule as descriptors with a limit of 350 threads, so 351 marks a leak and 350 does
        // not.
        if (threadsCount > 0) {
            if (threadsCount > 350) {
                flags.put("threads_leak", "true");
            } else {
                flags.put("threads_leak", "false");
            }
            body.put("threads_count", threadsCount);
        }

        // Takes the VmSize figure from meminfo.txt, splitting the line on whitespace.
        FileValueReader memoryReader = new LineValueReader(0);
        memoryReader.prefix = "VmSize:";
        memoryReader.file = new File(StorageUtils.getCrashCommonLogFile(com.ralnevan.lite.f.a, ((File) ((com.google.common.reflect.x_2) this.secondary).d_3).getName()), "meminfo.txt");
        memoryReader.separator = "\\s+";
        memoryReader.index = -1;
        int memorySize = memoryReader.readValue();
        if (memorySize > 0) {
            // An int can never exceed Long.MAX_VALUE, so on a 64-bit runtime memory_leak is always
            // false; otherwise the limit is 3891200 on a 64-bit device and 2867200 elsewhere.
            if (memorySize > (NativeImpl.is64BitRuntime() ? Long.MAX_VALUE : Header.is64BitDevice() ? 3891200L : 2867200L)) {
                flags.put("memory_leak", "true");
            } else {
                flags.put("memory_leak", "false");
            }
            body.put("memory_size", memorySize);
        }

        flags.put("sdk_version", "0.0.1-rc.3");
        // True only if java_data is already in the body, so addJavaStack must run before this for
        // the flag to be set.
        flags.put("has_java_stack", String.valueOf(body.json.opt("java_data") != null));
        // Leak candidates come from the pthreads and rountines files in the common log folder.
        JSONArray leakedThreads = com.azure.core.util.a_2.b(new File(StorageUtils.getCrashCommonLogFile(com.ralnevan.lite.f.a, ((File) ((com.google.common.reflect.x_2) this.secondary).d_3).getName()), "pthreads.txt"), new File(StorageUtils.getCrashCommonLogFile(com.ralnevan.lite.f.a, ((File) ((com.google.common.reflect.x_2) this.secondary).d_3).getName()), "rountines.txt"));

        flags.put("leak_threads_count", String.valueOf(leakedThreads.length()));

        // The list is written back only when non-empty, and a failed write does not stop the rest
        // of the report.
        if (leakedThreads.length() > 0) {
            try {
                FileUtils.writeJsonArray(new File(StorageUtils.getCrashCommonLogFile(com.ralnevan.lite.f.a, ((File) ((com.google.common.reflect.x_2) this.secondary).d_3).getName()), "leakd_threads.txt"), leakedThreads);
            } catch (Throwable ignored) {
            }
        }

        // hasLogcat reflects the body as filled so far, so the order of the add calls affects this
        // filter.
        body.putFilter("has_logcat", String.valueOf(body.hasLogcat()));
        body.putFilter("is_64_devices", String.valueOf(Header.is64BitDevice()));
        body.putFilter("is_64_runtime", String.valueOf(NativeImpl.is64BitRuntime()));
        body.putFilter("is_x86_devices", String.valueOf(Header.isX86Device()));

        body.addCustomData(flags);
    }


    /**
     * An original height of MATCH_PARENT means the parent height minus its vertical padding and
     * the button's margins; for example 200 minus padding 8 and 8 minus margins 4 and 4 gives 176.
     * A parent that is not a View or wraps its content falls back to the size source in primary.
     */
    @Override
    public int getHeight() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.secondary;
        int originalHeight = extendedFloatingActionButton.originalHeight;

        com.google.android.material.floatingactionbutton.k_2 fallbackSize = (com.google.android.material.floatingactionbutton.k_2) this.primary;
        if (originalHeight == -1) {
            if (!(extendedFloatingActionButton.getParent() instanceof View)) {
                return fallbackSize.getHeight();
            }
            View view = (View) extendedFloatingActionButton.getParent();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams == null || layoutParams.height != -2) {
                int paddingTop = view.getPaddingTop();
                int verticalPadding = view.getPaddingBottom() + paddingTop;
                int margins = 0;
                if (extendedFloatingActionButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) extendedFloatingActionButton.getLayoutParams();
                    if (marginLayoutParams != null) {
                        margins = marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                    }
                }
                return view.getHeight() - margins - verticalPadding;
            }
            return fallbackSize.getHeight();
        }
        // Any other positive original height is used as is; 0 and WRAP_CONTENT fall back to
        // primary.
        if (extendedFloatingActionButton.originalHeight != 0 && extendedFloatingActionButton.originalHeight != -2) {
            return extendedFloatingActionButton.originalHeight;
        }
        return fallbackSize.getHeight();
    }

    /**
     * Unlike getHeight there is no stored width to check; the parent's width minus horizontal
     * padding and button margins is used unless the parent is not a View or wraps its content, in
     * which case primary answers.
     */
    @Override
    public int getWidth() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.secondary;
        com.google.android.material.floatingactionbutton.k_2 fallbackSize = (com.google.android.material.floatingactionbutton.k_2) this.primary;
        if (!(extendedFloatingActionButton.getParent() instanceof View)) {
            return fallbackSize.getWidth();
        }
        View view = (View) extendedFloatingActionButton.getParent();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null || layoutParams.width != -2) {
            int paddingLeft = view.getPaddingLeft();
            int horizontalPadding = view.getPaddingRight() + paddingLeft;
            int margins = 0;
            if (extendedFloatingActionButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) extendedFloatingActionButton.getLayoutParams();
                if (marginLayoutParams != null) {
                    margins = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                }
            }
            return view.getWidth() - margins - horizontalPadding;
        }
        return fallbackSize.getWidth();
    }

    /**
     * Returns a read-only snapshot of the annotation map, so later putAnnotation calls do not
     * change an earlier result; a map never created yields an empty map.
     */
    public KeyedMap buildKeyedMap() {
        Map map;
        if (((HashMap) this.primary) == null) {
            map = Collections.emptyMap();
        } else {
            HashMap hashMap = (HashMap) this.primary;
            map = Collections.unmodifiableMap(new HashMap(hashMap));
        }
        return new KeyedMap((String) this.secondary, map);
    }

    /**
     * Turns each library's raw id into an uppercase reordered string and adds the list as
     * crash_lib_uuid; an empty map adds no key at all.
     */
    public void addLibraryUuids(CrashBody body) {
        HashMap libUuids = ((TombstoneInfo) ((com.google.common.reflect.x_2) this.secondary).b_3).libUuids;
        if (libUuids.isEmpty()) {
            return;
        }
        JSONArray jSONArray = new JSONArray();
        for (String libName : (Set<String>) libUuids.keySet()) {
            String rawUuid = (String) libUuids.get(libName);
            StringBuilder sb = new StringBuilder();
            try {
                // Ids under 16 characters are kept unchanged; ids of 16 to 31 characters keep only
                // their reordered first 16.
                if (rawUuid.length() < 16) {
                    sb.append(rawUuid);
                } else {
                    // Swap the byte order of the leading GUID fields
                    sb.append(rawUuid.charAt(6));
                    sb.append(rawUuid.charAt(7));
                    sb.append(rawUuid.charAt(4));
                    sb.append(rawUuid.charAt(5));
                    sb.append(rawUuid.charAt(2));
                    sb.append(rawUuid.charAt(3));
                    sb.append(rawUuid.charAt(0));
                    sb.append(rawUuid.charAt(1));
                    sb.append(rawUuid.charAt(10));
                    sb.append(rawUuid.charAt(11));
                    sb.append(rawUuid.charAt(8));
                    sb.append(rawUuid.charAt(9));
                    sb.append(rawUuid.charAt(14));
                    sb.append(rawUuid.charAt(15));
                    sb.append(rawUuid.charAt(12));
                    sb.append(rawUuid.charAt(13));
                    // Worked example: "00112233445566778899aabbccddeeff" becomes
                    // "33221100554477668899AABBCCDDEEFF0", the first 16 characters reordered
                    // pairwise, the next 16 copied and a '0' appended.
                    if (rawUuid.length() >= 32) {
                        sb.append(rawUuid, 16, 32);
                        sb.append('0');
                    }
                }
            } catch (Throwable e) {
                com.ralnevan.lite.d.k();
            }
            // A null id throws inside the try above, leaving the builder empty, so that library is
            // reported with an empty lib_uuid.
            String upperCase = sb.toString().toUpperCase();
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("lib_name", libName);
                jSONObject.put("lib_uuid", upperCase);
                jSONArray.put(jSONObject);
            } catch (JSONException e) {
                com.ralnevan.lite.d.k();
            }
        }
        body.put("crash_lib_uuid", jSONArray);
    }

    /**
     * Uses callback JSON held in primary, else reads callback.json from the crash directory,
     * merges it into the body and runs the native crash callbacks. With neither source only the
     * collected default data is merged and has_callback is false.
     */
    public void addCallbackInfo(CrashBody body) {
        File file = new File((File) ((com.google.common.reflect.x_2) this.secondary).d_3, "callback.json");
        if (file.exists() || ((JSONObject) this.primary) != null) {
            try {
                JSONObject callbackJson = (JSONObject) this.primary;
                if (callbackJson == null) {
                    callbackJson = new JSONObject(FileUtils.readText(file.getAbsolutePath()));
                }
                CrashBody.mergeAll(body.json, callbackJson);
                body.putFilter("has_callback", "true");
                // Collected data is merged only when the callback JSON brought no storage entry.
                if (body.json.opt("storage") == null) {
                    Context context = com.ralnevan.lite.f.a;
                    CrashBody.merge(body.json, CallbackHolder.collect());
                }
                CrashCallbacks.apply(body, body.getCustomData(), CrashType.NATIVE);
            } catch (Throwable e) {
                com.ralnevan.lite.d.k();
            }
            // Runs even if the merge above threw. Example: crash_time 1000 and java_end 4500 give
            // total_cost "3500" and filter "3"; a missing value gives -1, and the filter shows "0"
            // because -1 / 1000 is 0 in integer division.
            long crashTime = body.json.optLong("crash_time", -1L);
            long javaEnd = body.json.optLong("java_end", -1L);
            long totalCost = (javaEnd == -1 || crashTime == -1) ? -1L : javaEnd - crashTime;
            try {
                body.putExtra("total_cost", String.valueOf(totalCost));
                body.putFilter("total_cost", String.valueOf(totalCost / 1000));
                return;
            } catch (Throwable ignored) {
                return;
            }
        }
        Context context = com.ralnevan.lite.f.a;
        CrashBody.merge(body.json, CallbackHolder.collect());
        body.putFilter("has_callback", "false");
    }

    /**
     * Reports the button's start padding.
     */
    @Override // com.google.android.material.floatingactionbutton.k_2
    public int k() {
        return ((ExtendedFloatingActionButton) this.secondary).extendedPaddingStart;
    }

    /**
     * Builds java_data from javastack.txt plus an abort message that carries a Java stack; when
     * both are empty nothing is put.
     */
    public void addJavaStack(CrashBody body) {
        File file = new File((File) ((com.google.common.reflect.x_2) this.secondary).d_3, "javastack.txt");
        String javaStack = "";
        if (file.exists()) {
            try {
                javaStack = com.ralnevan.lite.k.f.a(file.getAbsolutePath());
            } catch (Throwable e) {
                com.ralnevan.lite.d.k();
            }
        }
        File abortFile = new File((File) ((com.google.common.reflect.x_2) this.secondary).d_3, "abortmsg.txt");
        if (abortFile.exists()) {
            String abortStack = "";
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(abortFile));
                String readLine = bufferedReader.readLine();
                // Only an abort file whose first line starts with the jni_android.cc fatal marker
                // and contains the Java stack request is used; any other abort file contributes an
                // empty string.
                if (readLine != null && readLine.startsWith("[FATAL:jni_android.cc") && readLine.contains("Please include Java exception stack in crash report ttwebview:")) {
                    StringBuilder sb = new StringBuilder();
                    int indexOf = readLine.indexOf(" ttwebview:");
                    sb.append("Caused by: ");
                    sb.append("Please include Java exception stack in crash report");
                    sb.append("\n");
                    // Skips past " ttwebview:", which is 11 characters long, and keeps what
                    // follows on that line.
                    sb.append(readLine.substring(indexOf + 11));
                    // Appends every later line after a newline; the newline is added before each
                    // read, so the text ends with a trailing newline.
                    while (true) {
                        sb.append("\n");
                        String nextLine = bufferedReader.readLine();
                        if (nextLine == null) {
                            break;
                        }
                        sb.append(nextLine);
                    }
                    abortStack = sb.toString();
                }
            } catch (Throwable e) {
                com.ralnevan.lite.d.k();
            } finally {
                // Closing in finally releases the reader even when reading throws partway.
                CommonUtils.closeQuietly(bufferedReader);
            }
            if (!javaStack.isEmpty()) {
                javaStack = android.support.v4.media.a_2.D(javaStack, "\n", abortStack);
            } else {
                javaStack = abortStack;
            }
        }
        try {
            if (!javaStack.isEmpty()) {
                body.put("java_data", javaStack);
            }
        } catch (Throwable e) {
            com.ralnevan.lite.d.k();
        }
    }

    /**
     * Writes the encoded form of length bytes from offset into output, in chunks of at most 54
     * input bytes that fill the 72-byte buffer exactly (18 groups of 3 bytes become 18 groups of 4
     * symbols). A negative length returns 0 and writes nothing.
     */
    public int encodeBase64(byte[] input, int offset, int length, ByteArrayOutputStream output) throws IOException {
        if (length < 0) {
            return 0;
        }
        byte[] buffer = new byte[72];
        int remaining = length;
        int start = offset;
        while (remaining > 0) {
            int chunk = Math.min(54, remaining);
            int end = start + chunk;
            int limit = end - 2;
            int outLength = 0;
            int pos = start;
            byte[] alphabet = (byte[]) this.primary;
            // Full 3-byte groups only; the masks with 63 make the sign extension of the signed
            // bytes harmless.
            while (pos < limit) {
                byte first = input[pos];
                int second = input[pos + 1] & 255;
                byte third = input[pos + 2];
                pos += 3;
                buffer[outLength] = alphabet[(first >>> 2) & 63];
                buffer[outLength + 1] = alphabet[((first << 4) | (second >>> 4)) & 63];
                buffer[outLength + 2] = alphabet[(((third & 255) >>> 6) | (second << 2)) & 63];
                buffer[outLength + 3] = alphabet[third & 63];
                outLength += 4;
            }
            // Since 54 is a multiple of 3, only the final chunk can leave 1 or 2 bytes, so padding
            // appears at the end only. Example: length 5 gives one full group and left 2, so 8
            // symbols with one padding byte 61.
            int left = chunk - (pos - start);
            if (left == 1) {
                int first = input[pos] & 255;
                buffer[outLength] = alphabet[first >>> 2 & 63];
                buffer[outLength + 1] = alphabet[(first << 4) & 63];
                buffer[outLength + 2] = 61;
                buffer[outLength + 3] = 61;
                outLength += 4;
            } else if (left == 2) {
                int first = input[pos] & 255;
                int second = input[pos + 1] & 255;
                buffer[outLength] = alphabet[first >>> 2 & 63];
                buffer[outLength + 1] = alphabet[((first << 4) | (second >>> 4)) & 63];
                buffer[outLength + 2] = alphabet[(second << 2) & 63];
                buffer[outLength + 3] = 61;
                outLength += 4;
            }
            output.write(buffer, 0, outLength);
            remaining -= chunk;
            start = end;
        }
        return androidx.camera.video.q_2.C(length, 2, 3, 4);
    }

    /**
     * Adds flog.txt as a native_log array of its lines; a missing file adds nothing and a null
     * read adds an empty array.
     */
    public void addNativeLog(CrashBody body) {
        File file = new File((File) ((com.google.common.reflect.x_2) this.secondary).d_3, "flog.txt");
        if (!file.exists()) {
            return;
        }
        try {
            String content = FileUtils.readText(file.getAbsolutePath());
            JSONArray jSONArray = new JSONArray();
            if (content != null) {
                for (String line : content.split("\n")) {
                    jSONArray.put(line);
                }
            }
            body.put("native_log", jSONArray);
        } catch (Throwable e) {
            com.ralnevan.lite.d.k();
        }
    }

    /**
     * Collects logcat lines from this crashed process; if the log file is missing, it is first
     * dumped natively using the configured line count and level.
     */
    public void addLogcat(CrashBody body) {
        File file = new File(StorageUtils.getCrashCommonLogFile(com.ralnevan.lite.f.a, ((File) ((com.google.common.reflect.x_2) this.secondary).d_3).getName()), "logcat.txt");
        if (!file.exists()) {
            NativeImpl.dumpLogcat(file.getAbsolutePath(), String.valueOf(com.ralnevan.lite.f.e.getLogcatDumpCount()), String.valueOf(com.ralnevan.lite.f.e.getLogcatLevel()));
        }
        JSONArray jSONArray = new JSONArray();
        // The pid from the crash header is wrapped in spaces so it matches only a whole pid field.
        String pidMarker = android.support.v4.media.a_2.r(new StringBuilder(" "), (String) ((CrashHeaderInfo) ((com.google.common.reflect.x_2) this.secondary).c).values.get("pid"), " ");
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            // Only about the last 512000 characters of a larger file are read.
            if (file.length() > 512000) {
                bufferedReader.skip(file.length() - 512000);
            }
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // Lines longer than 32 characters are searched only in their first 31, where the
                // pid column sits.
                String prefix = readLine.length() > 32 ? readLine.substring(0, 31) : readLine;
                if (prefix.contains(pidMarker)) {
                    jSONArray.put(readLine);
                }
            }
        } catch (Throwable ignored) {
            // Whatever was collected so far is still reported
        } finally {
            // In the finally block the logcat array is put even when reading fails, so a partial
            // or empty list is still reported.
            CommonUtils.closeQuietly(bufferedReader);
            body.put("logcat", jSONArray);
        }
    }

    /**
     * Always forwards to the observer in primary, whatever the kind.
     */
    @Override
    public void onComplete() {
        ((MaybeResultObserver) this.primary).onComplete();
    }

    /**
     * Kind 13 wraps a single observer in secondary; every other kind treats primary as the maybe
     * observer.
     */
    @Override
    public void onError(Throwable error) {
        switch (this.kind) {
            case 13:
                ((SingleResultObserver) this.secondary).onError(error);
                return;
            default:
                ((MaybeResultObserver) this.primary).onError(error);
                return;
        }
    }

    /**
     * Kind 11 stops the task callback with the error code, kind 12 only logs, and any other kind
     * drives the message sync task.
     */
    @Override
    public void onFailed(RcspError rcspError) {
        switch (this.kind) {
            case 11:
                ((TaskCallback) this.primary).onStop(rcspError.code);
                return;
            case 12:
                JLog.logDebug(((WatchListController) this.secondary).tag, "readDialExpandInfo", "onFailed :: " + rcspError);
                return;
            default:
                int counter = SyncMessageTask.counter;
                JLog.logError("SyncMessageTask", "pushMessageInfo", "onFailed ---> " + rcspError);
                SyncMessageTask syncMessageTask = (SyncMessageTask) this.secondary;
                // Clearing the sending flag before sendNext lets the queue move on after a failed
                // push; the optional callback in primary is then told about the error.
                syncMessageTask.isSending = false;
                syncMessageTask.sendNext();
                WatchCallback watchCallback = (WatchCallback) this.primary;
                if (watchCallback != null) {
                    watchCallback.onFailed(rcspError);
                    return;
                }
                return;
        }
    }

    /**
     * Fails the pending completion source in primary with the exception, then passes the context
     * in secondary to the auth helper.
     */
    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        ((TaskCompletionSource) this.primary).setException(exc);
        com.google.firebase.auth.internal.h_2.b((Context) this.secondary);
    }

    /**
     * Kind 13 uses replace, which swaps in the new disposable without disposing the old one; other
     * kinds use setOnce on secondary, which accepts only the first disposable.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        switch (this.kind) {
            case 13:
                DisposableHelper.replace((AtomicReference) this.primary, disposable);
                return;
            default:
                DisposableHelper.setOnce((AtomicReference) this.secondary, disposable);
                return;
        }
    }

    /**
     * The kind decides how result is interpreted: a Boolean for file removal, a setting response,
     * forwarded values, or a push outcome.
     */
    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            case 11: {
                Boolean deleted = (Boolean) result;
                com.bytedance.common.wschannel.utils.b request = (com.bytedance.common.wschannel.utils.b) this.secondary;
                FatFileSystem fatFileSystem = ((FatFileManager) request.c).fatFileSystem;
                String path = (String) request.b_3;

                TaskCallback callback = (TaskCallback) this.primary;
                // The file system must be ready and its executor running; otherwise the callback
                // is stopped with code 22.
                if (!fatFileSystem.a || fatFileSystem.c.isShutdown()) {
                    if (callback != null) {
                        callback.onStop(22);
                        return;
                    }
                    return;
                } else if (fatFileSystem.i != null) {
                    JLog.logWarn("FatFileSystem", "deleteFatFile", "An operation is in progress. " + fatFileSystem.i);
                    if (callback != null) {
                        callback.onStop(4352);
                        return;
                    }
                    return;
                } else {
                    // Recording the operation in i before submitting is what blocks a second
                    // request until the pending one is cleared.
                    FatOpParam fatOpParam = new FatOpParam();
                    fatOpParam.op = 3;
                    fatOpParam.filePath = path;
                    fatOpParam.progressListener = callback;
                    fatOpParam.totalSize = 16384L;
                    fatFileSystem.i = fatOpParam;
                    fatFileSystem.c.submit(new LansaNixTask(fatFileSystem, 3));
                    return;
                }
            }
            // Stores a dial expansion setting in the device's watch configuration and saves it to
            // the device record; other setting types are ignored.
            case 12: {
                SettingResponse response = (SettingResponse) result;
                WatchController watchController = (WatchListController) this.secondary;
                BluetoothDevice device = (BluetoothDevice) this.primary;
                WatchConfigure watchConfigure = watchController.getWatchConfigure(device);
                JLog.logDebug(watchController.tag, "readDialExpandInfo", "onSuccess :: " + response);
                SettingData settingData = response.data;
                if (settingData instanceof DialExpandInfo) {
                    watchConfigure.h = (DialExpandInfo) settingData;
                    DeviceConfigs deviceConfigs = watchController.deviceConfigs;
                    DeviceRecord record = deviceConfigs.getRecord(device);
                    // Without a stored record the in-memory configuration is still updated but
                    // nothing is saved.
                    if (record != null) {
                        record.watchConfigure = watchConfigure;
                        deviceConfigs.putRecord(device, record);
                        return;
                    }
                    return;
                }
                return;
            }
            case 13:
                ((SingleResultObserver) this.secondary).onSuccess(result);
                return;
            case 14:
                ((MaybeResultObserver) this.primary).onSuccess(result);
                return;
            // Push success for the sync task: frees the sender, sends the next message and reports
            // Boolean.TRUE to the optional callback whatever value was received.
            default: {
                Boolean pushed = (Boolean) result;
                int counter = SyncMessageTask.counter;
                JLog.logDebug("SyncMessageTask", "pushMessageInfo", "" + pushed);
                SyncMessageTask syncMessageTask = (SyncMessageTask) this.secondary;
                syncMessageTask.isSending = false;
                syncMessageTask.sendNext();
                WatchCallback watchCallback = (WatchCallback) this.primary;
                if (watchCallback != null) {
                    watchCallback.onSuccess(Boolean.TRUE);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Returns the most recently added value for key, or null if the bucket is empty, creating an
     * empty bucket for an unseen key. The bucket is moved to the head.c side, away from the head.d
     * side where evictOldest begins.
     */
    public Object pollFromBucket(com.bumptech.glide.load.engine.bitmap_recycle.i key) {
        HashMap hashMap = (HashMap) this.secondary;
        com.bumptech.glide.load.engine.bitmap_recycle.d entry = (com.bumptech.glide.load.engine.bitmap_recycle.d) hashMap.get(key);
        if (entry == null) {
            entry = new com.bumptech.glide.load.engine.bitmap_recycle.d(key);
            hashMap.put(key, entry);
        } else {
            key.a();
        }
        // Unlink the entry and move it right after the head
        com.bumptech.glide.load.engine.bitmap_recycle.d previous = entry.d;
        previous.c = entry.c;
        entry.c.d = previous;
        // Relinking after head marks this bucket as just read, so evictOldest reaches it after
        // buckets that were only added.
        com.bumptech.glide.load.engine.bitmap_recycle.d head = (com.bumptech.glide.load.engine.bitmap_recycle.d) this.primary;
        entry.d = head;
        entry.c = head.c;
        entry.c.d = entry;
        entry.d.c = entry;
        ArrayList values = entry.b;
        // Values are taken from the end of the list, so within one bucket the last added comes out
        // first.
        int size = values != null ? values.size() : 0;
        if (size > 0) {
            return entry.b.remove(size - 1);
        }
        return null;
    }

    /**
     * Copies process name, start time, pid, crash thread name and crash time from the crash header
     * into the body; with no crash record nothing at all is added.
     */
    public void addProcessInfo(CrashBody body) {
        Map map;
        String data = null;
        if (((com.google.common.reflect.x_2) this.secondary) != null) {
            map = ((CrashHeaderInfo) ((com.google.common.reflect.x_2) this.secondary).c).values;
        } else {
            map = null;
        }
        if (map != null) {
            String processName = (String) map.get("process_name");
            if (processName != null) {
                body.put("process_name", processName);
            }
            String startTime = (String) map.get("start_time");
            if (startTime != null) {
                try {
                    // Long.decode accepts hex as well as decimal, so "0x10" becomes 16; a value
                    // that does not parse is caught and that field is skipped.
                    body.setStartTime(Long.decode(startTime));
                } catch (Throwable e) {
                    com.ralnevan.lite.d.k();
                }
            }
            String pid = (String) map.get("pid");
            if (pid != null) {
                try {
                    body.put("pid", Long.decode(pid));
                } catch (Throwable e) {
                    com.ralnevan.lite.d.k();
                }
            }
            String crashThreadName = (String) map.get("crash_thread_name");
            if (crashThreadName != null) {
                body.put("crash_thread_name", crashThreadName);
            }
            String crashTime = (String) map.get("crash_time");
            if (crashTime != null) {
                try {
                    body.put("crash_time", Long.decode(crashTime));
                } catch (Throwable e) {
                    com.ralnevan.lite.d.k();
                }
            }
            // The data field prefers the tombstone crash summary and falls back to the header's
            // signal_line when the summary is null or empty.
            if (((com.google.common.reflect.x_2) this.secondary) != null) {
                String summary = ((TombstoneInfo) ((com.google.common.reflect.x_2) this.secondary).b_3).getCrashSummary();
                if (summary == null || summary.isEmpty()) {
                    data = (String) ((CrashHeaderInfo) ((com.google.common.reflect.x_2) this.secondary).c).values.get("signal_line");
                } else {
                    data = summary;
                }
            }
            body.put("data", data);
        }
    }

    /**
     * Deletes the whole crash directory; the result is whatever FileUtils.deleteFile returns.
     */
    public boolean deleteCrashFiles() {
        return FileUtils.deleteFile((File) ((com.google.common.reflect.x_2) this.secondary).d_3);
    }

    /**
     * Scans the tracked calls and returns a new error at the first whose connection is not
     * connected; no calls, or all connected, give null.
     */
    public SpotifyDisconnectedException findDisconnectedError() {
        for (com.spotify.android.appremote.internal.i call : (ArrayList<com.spotify.android.appremote.internal.i>) this.secondary) {
            if (!((RemoteConnection) call.a).connected) {
                return new SpotifyDisconnectedException();
            }
        }
        return null;
    }

    /**
     * Kind 6 turns a fetched reCAPTCHA config into a cached tasks client; every other kind treats
     * the task as the end of an ML Kit model check.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) throws ApiException, RecaptchaException {
        Task result;
        int kind = this.kind;
        if (kind == 6) {
            // A failed config fetch becomes a failed task with the original message.
            if (!task.isSuccessful()) {
                Exception exception = task.getException();
                com.google.android.gms.common.internal.h0_2.h(exception);
                String message = exception.getMessage();
                com.google.android.gms.common.internal.h0_2.h(message);
                result = Tasks.forException(new zzbr(message));
            } else {
                zzafn config = (zzafn) task.getResult();
                String siteKeyPath = config.zza();
                if (zzah.zzc(siteKeyPath)) {
                    result = Tasks.forException(new zzbr(android.support.v4.media.a_2.j("No Recaptcha Enterprise siteKey configured for tenant/project ", (String) this.secondary)));
                } else {
                    // The key path must split on '/' into exactly 4 parts and the last one is the
                    // key, so "projects/p/keys/abc" gives "abc"; any other part count gives null
                    // and an invalid-format failure.
                    List<String> parts = zzac.zza('/').zza((CharSequence) siteKeyPath);
                    String siteKey = parts.size() != 4 ? null : parts.get(3);
                    if (TextUtils.isEmpty(siteKey)) {
                        result = Tasks.forException(new Exception(android.support.v4.media.a_2.j("Invalid siteKey format ", siteKeyPath)));
                    } else {
                        // The config is stored and the client task is cached under the tenant
                        // string in secondary, so later lookups for that tenant reuse the same
                        // task.
                        RecaptchaClients recaptchaClients = (RecaptchaClients) this.primary;
                        recaptchaClients.config = config;
                        com.google.firebase.auth.internal.p_2 factory = (com.google.firebase.auth.internal.p_2) recaptchaClients.factory;
                        com.google.firebase.d firebaseApp = (com.google.firebase.d) recaptchaClients.app;
                        firebaseApp.a();
                        Application application = (Application) firebaseApp.a;
                        Object tenant = this.secondary;
                        factory.getClass();
                        Task<RecaptchaTasksClient> recaptchaTasksClient = Recaptcha.getTasksClient(application, siteKey);
                        ((HashMap) recaptchaClients.clients).put((String) tenant, recaptchaTasksClient);
                        result = recaptchaTasksClient;
                    }
                }
            }
        } else {
            com.google.mlkit.nl.translate.internal.c_2 downloadTask = (com.google.mlkit.nl.translate.internal.c_2) this.primary;
            downloadTask.getClass();
            // A cancelled prior task completes successfully instead of failing.
            if (task.isCanceled()) {
                return Tasks.forResult(zze.zzb());
            }
            com.google.mlkit.nl.translate.internal.m_2 modelManager = downloadTask.a;
            ModelTranslator modelTranslator = modelManager.c;
            ArrayList models;
            try {
                models = modelManager.e.a(modelManager.a, modelTranslator);
                com.google.mlkit.common.sdkinternal.j model = (com.google.mlkit.common.sdkinternal.j) models.get(0);
                boolean notDownloaded = !modelManager.e();
                if (notDownloaded) {
                    modelManager.h.b(modelTranslator);
                }
                String modelHash = model.c;
                com.google.mlkit.common.sdkinternal.m_2 sharedPrefs = modelManager.h;
                String storedHash;
                synchronized (sharedPrefs) {
                    storedHash = sharedPrefs.j().getString("current_model_hash_" + modelTranslator.getModelKey(), null);
                }
                // models stays set when e() was false or the stored current_model_hash_ entry
                // differs from the model's hash; when e() is true and the hashes match, models is
                // cleared and no download starts.
                boolean hashChanged = !modelHash.equals(storedHash);
                if (!notDownloaded && !hashChanged) {
                    models = null;
                }
                modelManager.k = models;
            } catch (MlKitException e) {
                return Tasks.forException(e);
            }
            // Starting a download resets the completion source and stores the download conditions
            // from secondary before g() runs.
            if (models != null && !models.isEmpty()) {
                modelManager.j = new TaskCompletionSource();
                modelManager.l = (ModelDownloadConditions) this.secondary;
                result = modelManager.g();
            } else {
                com.google.mlkit.nl.translate.internal.m_2.n.a("No model updates for model: ".concat(com.google.mlkit.nl.translate.internal.d.b(modelTranslator.language)));
                result = Tasks.forResult(zze.zzb());
            }
        }
        return result;
    }

    /**
     * Kind 2 prints the bucket list from head.c onward, for example "GroupedLinkedMap( {k1:2},
     * {k2:0} )"; an empty list prints "GroupedLinkedMap(  )" with two spaces.
     */
    @Override // java.lang.Object
    public String toString() {
        switch (this.kind) {
            case 2:
                StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
                com.bumptech.glide.load.engine.bitmap_recycle.d head = (com.bumptech.glide.load.engine.bitmap_recycle.d) this.primary;
                boolean hasEntries = false;
                for (com.bumptech.glide.load.engine.bitmap_recycle.d entry = head.c; !entry.equals(head); entry = entry.c) {
                    ArrayList values = entry.b;
                    int size = values != null ? values.size() : 0;
                    hasEntries = true;
                    sb.append('{');
                    sb.append((Object) entry.a);
                    sb.append(':');
                    sb.append(size);
                    sb.append("}, ");
                }
                // Removes the trailing ", " left by the last bucket.
                if (hasEntries) {
                    sb.delete(sb.length() - 2, sb.length());
                }
                sb.append(" )");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Appends value to key's bucket; an unseen key gets a new bucket linked just before head on
     * the head.d side, where evictOldest starts. Equal values may be added more than once.
     */
    public void addToBucket(com.bumptech.glide.load.engine.bitmap_recycle.i key, Object value) {
        HashMap hashMap = (HashMap) this.secondary;
        com.bumptech.glide.load.engine.bitmap_recycle.d entry = (com.bumptech.glide.load.engine.bitmap_recycle.d) hashMap.get(key);
        if (entry == null) {
            entry = new com.bumptech.glide.load.engine.bitmap_recycle.d(key);
            entry.c = entry;
            entry.d = entry;
            com.bumptech.glide.load.engine.bitmap_recycle.d head = (com.bumptech.glide.load.engine.bitmap_recycle.d) this.primary;
            entry.d = head.d;
            entry.c = head;
            head.d = entry;
            entry.d.c = entry;
            hashMap.put(key, entry);
        } else {
            key.a();
        }
        // The value list is created lazily, so a bucket can exist with a null list, which the
        // readers treat as size 0.
        if (entry.b == null) {
            entry.b = new ArrayList();
        }
        entry.b.add(value);
    }

    /**
     * Drops one holder from the lock for safeKey. For example interestedThreads 2 becomes 1 and
     * the lock stays mapped; 1 becomes 0, removing the lock from the map and pooling it if fewer
     * than 10 are pooled.
     */
    public void releaseLock(String safeKey) {
        WriteLock writeLock;
        synchronized (this) {
            Object found = ((HashMap) this.primary).get(safeKey);
            Preconditions.checkNotNull(found, "Argument must not be null");
            writeLock = (WriteLock) found;
            int interestedThreads = writeLock.interestedThreads;
            // Releasing a lock with no holders is an error rather than a silent no-op, and a
            // missing key fails the null check above.
            if (interestedThreads < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + writeLock.interestedThreads);
            }
            int remaining = interestedThreads - 1;
            writeLock.interestedThreads = remaining;
            if (remaining == 0) {
                WriteLock removed = (WriteLock) ((HashMap) this.primary).remove(safeKey);
                if (!removed.equals(writeLock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                DelegateAdapter delegateAdapter = (DelegateAdapter) this.secondary;
                synchronized (((ArrayDeque) delegateAdapter.delegate)) {
                    if (((ArrayDeque) delegateAdapter.delegate).size() < 10) {
                        ((ArrayDeque) delegateAdapter.delegate).offer(removed);
                    }
                }
            }
        }
        // Unlocking happens after leaving the synchronized block, so the table's monitor is not
        // held while the lock itself is released.
        writeLock.lock.unlock();
    }

    /**
     * Walks from head.d along the d links and returns the last value of the first bucket that has
     * one; empty buckets met on the way are removed. Returns null when every bucket is empty.
     */
    public Object evictOldest() {
        com.bumptech.glide.load.engine.bitmap_recycle.d head = (com.bumptech.glide.load.engine.bitmap_recycle.d) this.primary;
        for (com.bumptech.glide.load.engine.bitmap_recycle.d entry = head.d; !entry.equals(head); entry = entry.d) {
            Object removed = null;
            ArrayList values = entry.b;
            int size = values != null ? values.size() : 0;
            if (size > 0) {
                removed = entry.b.remove(size - 1);
            }
            if (removed != null) {
                return removed;
            }
            // Drop the empty entry from the list and the map
            com.bumptech.glide.load.engine.bitmap_recycle.d previous = entry.d;
            // Unlinking leaves entry.d unchanged, so the loop can still step on to the next
            // bucket.
            previous.c = entry.c;
            entry.c.d = previous;
            HashMap hashMap = (HashMap) this.secondary;
            Object key = entry.a;
            hashMap.remove(key);
            ((com.bumptech.glide.load.engine.bitmap_recycle.i) key).a();
        }
        return null;
    }

    /**
     * Applies a fixed settings profile to the WebView and keeps its WebSettings in primary.
     */
    public void configureWebView(WebView webView) {
        this.primary = webView.getSettings();
        ((WebSettings) this.primary).setJavaScriptEnabled(true);
        ((WebSettings) this.primary).setSupportZoom(true);
        ((WebSettings) this.primary).setBuiltInZoomControls(false);
        ((WebSettings) this.primary).setSavePassword(false);
        ConnectivityManager connectivityManager = (ConnectivityManager) webView.getContext().getSystemService("connectivity");
        NetworkInfo activeNetworkInfo;
        // A connected network uses the default cache mode (-1); without one, mode 1 prefers cached
        // content so pages can still load offline.
        if (connectivityManager != null && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null && activeNetworkInfo.isConnected()) {
            ((WebSettings) this.primary).setCacheMode(-1);
        } else {
            ((WebSettings) this.primary).setCacheMode(1);
        }
        ((WebSettings) this.primary).setMixedContentMode(0);
        // Layer type 2 is hardware rendering.
        webView.setLayerType(2, null);
        ((WebSettings) this.primary).setTextZoom(100);
        ((WebSettings) this.primary).setDatabaseEnabled(true);
        ((WebSettings) this.primary).setAppCacheEnabled(true);
        ((WebSettings) this.primary).setLoadsImagesAutomatically(true);
        ((WebSettings) this.primary).setSupportMultipleWindows(false);
        ((WebSettings) this.primary).setBlockNetworkImage(false);
        ((WebSettings) this.primary).setAllowFileAccess(true);
        ((WebSettings) this.primary).setAllowFileAccessFromFileURLs(false);
        ((WebSettings) this.primary).setAllowUniversalAccessFromFileURLs(false);
        ((WebSettings) this.primary).setJavaScriptCanOpenWindowsAutomatically(true);
        ((WebSettings) this.primary).setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ((WebSettings) this.primary).setLoadWithOverviewMode(false);
        ((WebSettings) this.primary).setUseWideViewPort(false);
        ((WebSettings) this.primary).setDomStorageEnabled(true);
        ((WebSettings) this.primary).setNeedInitialFocus(true);
        ((WebSettings) this.primary).setDefaultTextEncodingName("utf-8");
        ((WebSettings) this.primary).setDefaultFontSize(16);
        ((WebSettings) this.primary).setMinimumFontSize(12);
        ((WebSettings) this.primary).setGeolocationEnabled(true);
        // The same cache folder is used for geolocation data, databases and the app cache.
        String cachePath = com.just.agentweb.g.a(webView.getContext());
        com.just.agentweb.g.a(webView.getContext());
        ((WebSettings) this.primary).setGeolocationDatabasePath(cachePath);
        ((WebSettings) this.primary).setDatabasePath(cachePath);
        ((WebSettings) this.primary).setAppCachePath(cachePath);
        ((WebSettings) this.primary).setAppCacheMaxSize(Long.MAX_VALUE);
        WebSettings settings = (WebSettings) this.primary;
        // Appends the two tokens to the existing user agent instead of replacing it.
        settings.setUserAgentString(settings.getUserAgentString().concat(" AgentWeb/4.1.3 ").concat(" UCBrowser/11.6.4.950 "));
        ((WebSettings) this.primary).getUserAgentString();
    }

    /**
     * Keys by annotation type, so a second annotation of the same type replaces the first; the map
     * is created on first use.
     */
    public void putAnnotation(Annotation annotation) {
        if (((HashMap) this.primary) == null) {
            this.primary = new HashMap();
        }
        ((HashMap) this.primary).put(annotation.annotationType(), annotation);
    }
}
