/*
 * Bundles many unrelated callbacks into one class that keeps three untyped references, firstRef,
 * secondRef and thirdRef, whose meaning depends on the constructor used and the interface method
 * called. The singleton from getInstance is a task scheduler: sendTask posts tasks on the
 * single-thread executor in firstRef and records each task's runner and future in the two maps.
 * Other instances act as crash-report step callbacks, button size and padding providers, an HMAC
 * DRBG factory, a database helper factory, a metrics encoder and several completion callbacks. A
 * method only works on an instance whose references hold the types it casts them to.
 */
package com.bytedance.common.wschannel.utils;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.billingclient.api.c0_2;
import com.ralnevan.lite.CrashType;
import com.ralnevan.lite.Npth;
import com.ralnevan.lite.f;
import com.bumptech.glide.load.engine.u_2;
import com.bumptech.glide.load.engine.y_2;
import com.bumptech.glide.request.h_2;
import com.bytedance.common.utility.Logger;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.k_2;
import com.google.firebase.encoders.EncodingException;
import com.ttnet.org.chromium.net.impl.f0_2;
import com.ttnet.org.chromium.net.impl.g0;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.reflect.w_2;

import org.json.JSONArray;
import org.json.JSONObject;

import adapter.CallbackAdapter;
import callback.CrashStepCallback;
import collect.CrashBody;
import collect.CrashMonitors;
import drbg.Drbg;
import drbg.DrbgStrengths;
import drbg.HmacDrbg;
import encoders.ObjectValueEncoder;
import encoders.ValueEncoder;
import encoding.ProtoEncoderContext;
import files.FileUtils;
import json.JsonUtils;
import app.listener2.ProgressListener;
import log.DebugLog;
import mac.HmacEngine;
import metrics.MetricsMessage;
import app.model.StorageUtils;
import app.model.TaskDispatcher;
import prng.DrbgProvider;
import prng.EntropySource;
import provider.ValueProvider;
import rcsp.RcspError;
import request.RequestToken;
import settings.NpthSettings;
import store.DatabaseHelper;
import tracker.LaunchTracker;
import translation.ModelTranslator;
import watch.OperationCallback;
import watch.WatchOperator;
import watchfile.WatchCallback;
import watchimpl.WatchManager;

public final class WsTaskHub implements k_2, com.google.android.gms.tasks.Continuation, g0, WatchCallback, DrbgProvider, CrashStepCallback, com.google.android.datatransport.runtime.dagger.internal.b
{
    /**
     * Volatile, so a thread that sees a non-null instance also sees the maps and executor that
     * were assigned before it.
     */
    public static volatile WsTaskHub instance;
    public Object firstRef;
    public Object secondRef;
    public Object thirdRef;

    /**
     * Fills every reference with a 16-element int array of zeros.
     */
    public WsTaskHub() {
        this.firstRef = new int[16];
        this.secondRef = new int[16];
        this.thirdRef = new int[16];
    }

    /**
     * Stores the references in the order they are given.
     */
    public WsTaskHub(final Object first, final Object second, final Object third) {
        this.firstRef = first;
        this.secondRef = second;
        this.thirdRef = third;
    }

    /**
     * Takes the third reference first, so the argument order differs from the three-argument
     * constructor.
     */
    public WsTaskHub(final Object third, final boolean flag, final Object first, final Object second) {
        this.thirdRef = third;
        this.firstRef = first;
        this.secondRef = second;
    }

    /**
     * Also stores its arguments in reverse, with the first argument going to thirdRef.
     */
    public WsTaskHub(final u_2 thirdRef, final h_2 secondRef, final y_2 firstRef) {
        this.thirdRef = thirdRef;
        this.secondRef = secondRef;
        this.firstRef = firstRef;
    }

    /**
     * Leaves all three references null; getInstance fills them after calling this.
     */
    public WsTaskHub(final int marker) {
    }

    /**
     * Double-checked locking creates the scheduler hub once. secondRef maps each task to its
     * ScheduledFuture, thirdRef maps each task to its runner, and firstRef is a
     * ScheduledThreadPoolExecutor with one thread, so scheduled tasks run one at a time.
     */
    public static WsTaskHub getInstance() {
        if (WsTaskHub.instance == null) {
            synchronized (WsTaskHub.class) {
                if (WsTaskHub.instance == null) {
                    final WsTaskHub hub = new WsTaskHub(0);
                    hub.secondRef = new ConcurrentHashMap();
                    hub.thirdRef = new ConcurrentHashMap();
                    hub.firstRef = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory(0));
                    WsTaskHub.instance = hub;
                }
            }
        }
        return WsTaskHub.instance;
    }

    @Override
    public CrashBody save(final int step, final CrashBody body) {
        try {
            // never taken; keeps the IOException handler below valid
            if (false) {
                throw (IOException)null;
            }
            final JSONObject json = body.json;
            if (json.length() > 0) {
                final String path = ((File)this.thirdRef).getAbsolutePath() + "." + step;
                FileUtils.writeObject(new File(path), json);
            }
        }
        catch (IOException ex) {
            com.ralnevan.lite.d.k();
        }
        if (step == 0) {
            LaunchTracker.getInstance().getClass();
            final LaunchTracker tracker = LaunchTracker.getInstance();
            final CrashType type = CrashType.LAUNCH;
            f.f();
            tracker.getClass();
        }
        return body;
    }

    @Override
    public CrashBody fill(final int step, final CrashBody body) {
        // Only step 1 can change this to false; step 3 always stores true under
        // has_all_thread_stack.
        String flagValue = "true";
        final String threadName = (String)this.secondRef;
        String flagKey;
        if (step != 1) {
            if (step == 2) {
                // The history, current and pending entries are always empty; only the looper
                // monitor setting carries a value, as the text true or false.
                final JSONArray history = new JSONArray();
                SystemClock.uptimeMillis();
                final JSONObject current = new JSONObject();
                final JSONArray pending = new JSONArray();
                body.put("history_message", history);
                body.put("current_message", current);
                body.put("pending_messages", pending);
                body.putExtra("disable_looper_monitor", String.valueOf(NpthSettings.isLooperMonitorDisabled()));
                return body;
            }
            if (step != 3) {
                if (step != 4) {
                    return body;
                }
                w_2.c(f.a, body.json);
                StorageUtils.createCustomFile(f.a);
                final CrashType type = CrashType.LAUNCH;
                return body;
            }
            // Stacks are added only when this setting equals exactly 1; any other value returns
            // the body with no flag added.
            if (NpthSettings.getInt("custom_event_settings", "npth_simple_setting", "enable_all_thread_stack_native") != 1) {
                return body;
            }
            body.put("all_thread_stacks", com.ralnevan.lite.k.f.l(threadName));
            flagKey = "has_all_thread_stack";
        }
        else {
            final CrashType type = CrashType.NATIVE;
            final ConcurrentLinkedQueue monitors = CrashMonitors.monitors;
            final File dir = (File)this.firstRef;
            // firstRef is the directory for all_data.json; when it is null, no monitor data is
            // collected or written.
            if (dir != null) {
                final JSONArray array = new JSONArray();
                for (final com.ralnevan.lite.e monitor : (ConcurrentLinkedQueue<com.ralnevan.lite.e>)CrashMonitors.monitors) {
                    // A null entry ends the loop, so any monitors after it are skipped.
                    if (monitor == null) {
                        break;
                    }
                    // Monitors whose id has native crash disabled are logged and left out; every
                    // other monitor adds one JSON entry for the NATIVE crash type.
                    if (!NpthSettings.isNativeCrashEnabled(monitor.f())) {
                        DebugLog.print("not enable NativeCrash aid: " + monitor.f());
                        continue;
                    }
                    array.put(monitor.c(type, null));
                }
                // The file is written only when at least one monitor added an entry.
                if (!JsonUtils.isEmpty(array)) {
                    try {
                        FileUtils.writeArray(new File(dir, "all_data.json"), array);
                    }
                    catch (Exception ex) {
                        // best effort, a failed write is ignored
                    }
                }
            }
            // The Java stack is searched only for a non-empty thread name. "main", in any letter
            // case, takes the main looper thread's stack directly. Any other name matches a thread
            // whose name equals it, starts with it or ends with it, so "worker" matches both
            // "worker-3" and "io-worker", and the first match wins.
            if (threadName != null && threadName.length() != 0) {
                final boolean empty = TextUtils.isEmpty(threadName);
                String javaStack = "";
                search: {
                    if (!empty) {
                        if (!"main".equalsIgnoreCase(threadName)) {
                            final ThreadGroup threadGroup = Looper.getMainLooper().getThread().getThreadGroup();
                            final int activeCount = threadGroup.activeCount();
                            // The array is half again as large as activeCount because enumerate
                            // drops threads that do not fit, and the count can grow between the
                            // two calls; an activeCount of 10 gives 15 slots.
                            final Thread[] threads = new Thread[activeCount / 2 + activeCount];
                            final int count = threadGroup.enumerate(threads);
                            for (int i = 0; i < count; i++) {
                                final String name = threads[i].getName();
                                if (!TextUtils.isEmpty(name)
                                        && (name.equals(threadName) || name.startsWith(threadName) || name.endsWith(threadName))) {
                                    javaStack = com.ralnevan.lite.k.f.d(threads[i].getStackTrace());
                                    break search;
                                }
                            }
                            // fall back to all live threads when the main group has no match
                            try {
                                // If this scan throws or finds no match, javaStack stays empty.
                                for (final Map.Entry entry : Thread.getAllStackTraces().entrySet()) {
                                    final String name = ((Thread)entry.getKey()).getName();
                                    if (!name.equals(threadName) && !name.startsWith(threadName) && !name.endsWith(threadName)) {
                                        continue;
                                    }
                                    javaStack = com.ralnevan.lite.k.f.d((StackTraceElement[])entry.getValue());
                                    break;
                                }
                            }
                            catch (Throwable ex) {
                                com.ralnevan.lite.d.k();
                            }
                        }
                        else {
                            javaStack = com.ralnevan.lite.k.f.d(Looper.getMainLooper().getThread().getStackTrace());
                        }
                    }
                }
                // For a non-empty name java_data is always written, as an empty string when no
                // thread matched.
                body.put("java_data", javaStack);
            }
            // crash_after_crash records the result of Npth.hasCrashWhenNativeCrash as true or
            // false.
            if (!Npth.hasCrashWhenNativeCrash()) {
                flagValue = "false";
            }
            flagKey = "crash_after_crash";
        }
        body.putExtra(flagKey, flagValue);
        return body;
    }

    @Override
    public final int c() {
        return ((ExtendedFloatingActionButton)this.thirdRef).extendedPaddingEnd;
    }

    /**
     * Wraps the task in a new runner and schedules it on the executor in firstRef. Without
     * task.repeat it runs once after task.delay ms; with it, it runs first after task.delay and
     * then task.interval ms after each run ends. The runner and future are recorded under the task
     * only after scheduling succeeds, so a failed schedule is logged and leaves both maps
     * unchanged. This needs the hub from getInstance. Scheduling the same task again replaces its
     * recorded runner and future but does not cancel the earlier future.
     */
    public final void sendTask(final ScheduledTask task) {
        c0_2 runner;
        boolean repeat;
        Throwable error;
        try {
            runner = new c0_2(5);
            runner.b_3 = task;
            repeat = task.repeat;
        }
        catch (Throwable t) {
            error = t;
            Logger.e("b", "sendTask failed.", error);
            return;
        }
        final ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor)this.firstRef;
        try {
            final ScheduledFuture schedule = repeat
                    ? scheduledThreadPoolExecutor.scheduleWithFixedDelay(runner, task.delay, task.interval, TimeUnit.MILLISECONDS)
                    : scheduledThreadPoolExecutor.schedule(runner, task.delay, TimeUnit.MILLISECONDS);
            ((ConcurrentHashMap)this.thirdRef).put(task, runner);
            ((ConcurrentHashMap)this.secondRef).put(task, schedule);
            return;
        }
        catch (Throwable t) {
            error = t;
        }
        Logger.e("b", "sendTask failed.", error);
    }

    @Override
    public final ViewGroup.LayoutParams f() {
        final ExtendedFloatingActionButton button = (ExtendedFloatingActionButton)this.thirdRef;
        final int originalWidth = button.originalWidth;
        int n = -2;
        int width;
        if (originalWidth == 0) {
            width = -2;
        }
        else {
            width = button.originalWidth;
        }
        final int originalHeight = button.originalHeight;
        if (originalHeight != 0) {
            n = button.originalHeight;
        }
        return new ViewGroup.LayoutParams(width, n);
    }

    @Override
    public final Drbg get(final EntropySource entropySource) {
        final HmacDrbg drbg = new HmacDrbg();
        final Hashtable strengths = DrbgStrengths.strengths;
        final org.bouncycastle.crypto.e hmac = (org.bouncycastle.crypto.e)this.firstRef;
        final HmacEngine engine = (HmacEngine)hmac;
        final String name = engine.digest.getAlgorithmName() + "/HMAC";
        if (256 > ((Integer)DrbgStrengths.strengths.get(name.substring(0, name.indexOf("/")))).intValue()) {
            throw new IllegalArgumentException("Requested security strength is not supported by the derivation function");
        }
        if (entropySource.entropySize() < 256) {
            throw new IllegalArgumentException("Not enough entropy for security strength required");
        }
        drbg.securityStrength = 256;
        drbg.entropySource = entropySource;
        drbg.mac = hmac;
        final byte[] entropy = entropySource.getEntropy();
        if (entropy.length < (drbg.securityStrength + 7) / 8) {
            throw new IllegalStateException("Insufficient entropy provided by entropy source");
        }
        final byte[] seed = org.bouncycastle.util.d.f(entropy, (byte[])this.secondRef, (byte[])this.thirdRef);
        final int size = engine.macSize;
        // Before the seed is mixed in through update rounds 0 and 1, the key starts as all zero
        // bytes and the value as all 0x01 bytes, each as long as the MAC output. The reseed
        // counter then starts at 1.
        drbg.key = new byte[size];
        Arrays.fill(drbg.value = new byte[size], (byte)1);
        drbg.update((byte)0, seed);
        if (seed != null) {
            drbg.update((byte)1, seed);
        }
        drbg.reseedCounter = 1L;
        return drbg;
    }

    @Override
    public final Object get_2() {
        final Context context = (Context)((ValueProvider)this.firstRef).get_2();
        final String name = (String)((ValueProvider)this.secondRef).get_2();
        final int version = (Integer)((ValueProvider)this.thirdRef).get_2();
        return new DatabaseHelper(context, version, name);
    }

    @Override
    public final String getAlgorithm() {
        final org.bouncycastle.crypto.e hmac = (org.bouncycastle.crypto.e)this.firstRef;
        final StringBuilder sb;
        final String name;
        if (hmac instanceof HmacEngine) {
            sb = new StringBuilder("HMAC-DRBG-");
            name = com.azure.core.util.a_2.d(((HmacEngine)hmac).digest);
        }
        else {
            sb = new StringBuilder("HMAC-DRBG-");
            name = ((HmacEngine)hmac).digest.getAlgorithmName() + "/HMAC";
        }
        return sb.append(name).toString();
    }

    @Override
    public final int getHeight() {
        final ExtendedFloatingActionButton button = (ExtendedFloatingActionButton)this.thirdRef;
        if (button.originalHeight == -1) {
            return ((k_2)this.firstRef).getHeight();
        }
        if (button.originalHeight == 0 || button.originalHeight == -2) {
            return ((k_2)this.secondRef).getHeight();
        }
        return button.originalHeight;
    }

    @Override
    public final int getWidth() {
        final ExtendedFloatingActionButton button = (ExtendedFloatingActionButton)this.thirdRef;
        if (button.originalWidth == -1) {
            return ((k_2)this.firstRef).getWidth();
        }
        if (button.originalWidth == 0 || button.originalWidth == -2) {
            return ((k_2)this.secondRef).getWidth();
        }
        return button.originalWidth;
    }

    /**
     * Encoding starts only from an encoder registered for MetricsMessage in the firstRef map; the
     * context also gets the map in secondRef and the fallback encoder in thirdRef. Without such an
     * encoder it throws EncodingException with the message "No encoder for class
     * metrics.MetricsMessage".
     */
    public final void encodeTo(final MetricsMessage message, final ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        final Map map = (Map)this.firstRef;
        final ProtoEncoderContext context = new ProtoEncoderContext(byteArrayOutputStream, map, (Map)this.secondRef, (ObjectValueEncoder)this.thirdRef);
        final ValueEncoder encoder = (ObjectValueEncoder)map.get(MetricsMessage.class);
        if (encoder != null) {
            encoder.encode(message, context);
            return;
        }
        final StringBuilder sb = new StringBuilder("No encoder for ");
        sb.append(String.valueOf(MetricsMessage.class));
        throw new EncodingException(sb.toString());
    }

    @Override
    public final int k() {
        return ((ExtendedFloatingActionButton)this.thirdRef).extendedPaddingStart;
    }

    @Override
    public final void onFailed(final RcspError rcspError) {
        final ProgressListener progressListener = (ProgressListener)this.firstRef;
        if (progressListener != null) {
            progressListener.onStop(rcspError.code);
        }
    }

    @Override
    public final void onSuccess(final Object o) {
        final Boolean result = (Boolean)o;
        WatchOperator operator;
        final OperationCallback callback = new OperationCallback(operator = (WatchManager)this.thirdRef, 2, (ProgressListener)this.firstRef);
        final CallbackAdapter adapter = new CallbackAdapter(11, this, callback);
        operator.execute((String)this.secondRef, adapter);
    }

    @Override
    public final void run() {
        final TaskDispatcher dispatcher = (TaskDispatcher)this.thirdRef;
        ((com.ttnet.org.chromium.net.impl.u_2)dispatcher.primary).w((f0_2)dispatcher.quaternary, (com.ttnet.org.chromium.net.impl.n_2)this.firstRef, (String)this.secondRef, "");
    }

    @Override
    public final Object then(final Task task) {
        return ((com.google.mlkit.nl.translate.internal.g)this.firstRef).b.a((ModelTranslator)this.secondRef, true).a((RequestToken)this.thirdRef);
    }
}
