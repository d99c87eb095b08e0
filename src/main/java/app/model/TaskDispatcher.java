package app.model;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import callback.ResultCallback;
import codec.HexUtils;
import command.InfoCmd;
import crash.CrashContext;
import crash.CrashReporter;
import crash.NativeCrashReporter;
import crash.TypedCrashReporter;
import defaults.DefaultFactory;
import app.device2.DeviceConfigs;
import device.InlineContext;
import files.FileUtils;
import flash.FlashManager;
import galois.FieldPolynomial;
import galois.FiniteField;
import holder.ValueHolder;
import launch.ContextLauncher;
import app.listener2.ProgressListener;
import app.listener2.StatusListener;
import app.util.JLog;
import manager.DeviceManager;
import permission.ManifestActivity;
import permission.ManifestPermission;
import permission.ManifestService;
import permission.PermissionCallback;
import permission.PermissionHelper;
import permission.PermissionIntents;
import permission.PermissionUtils;
import permission.PermissionVersions;
import rcsp.RcspError;
import report.ContextCollector;
import report.ReportCallback;
import runtime.ContextFile;
import spotify.ConnectionParams;
import trace.TraceLog;
import app.telvavio.task.WatchListController;
import watchfile.WatchCallback;

import com.ralnevan.lite.CrashType;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.google.android.gms.internal.firebase_auth_api.zzach;
import com.google.android.gms.internal.mlkit_translate.zzoo;
import com.google.android.gms.internal.mlkit_translate.zzoq;
import com.google.android.gms.internal.mlkit_translate.zzor;
import com.google.android.gms.internal.mlkit_translate.zzsb;
import com.google.android.gms.internal.mlkit_translate.zzsc;
import com.google.android.gms.internal.mlkit_translate.zztc;
import com.google.android.gms.internal.mlkit_translate.zzte;
import com.google.android.gms.internal.mlkit_translate.zzup;
import com.google.android.gms.internal.mlkit_translate.zzva;
import com.google.android.gms.internal.mlkit_translate.zzvd;
import com.google.android.gms.internal.mlkit_translate.zzvy;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;
import com.google.mlkit.common.sdkinternal.ModelType;
import com.google.mlkit.nl.translate.internal.TranslateJni;
import com.hjq.permissions.PermissionFragment;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.spotify.protocol.error.SpotifyAppRemoteException;
import com.spotify.protocol.mappers.JsonMappingException;
import com.spotify.protocol.types.Empty;
import com.spotify.protocol.types.HelloDetails;
import com.spotify.protocol.types.Info;
import com.spotify.protocol.types.Roles;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaskDispatcher implements ReportCallback, Continuation, ResultCallback, WatchCallback {

    public static TaskDispatcher defaultInstance;
    /**
     * Shared kind-5 snackbar manager, built on the first getMainHandler call.
     */
    public static TaskDispatcher snackbarInstance;
    /**
     * Shared kind-16 runtime context store, built on the first getRuntimeContext call.
     */
    public static TaskDispatcher runtimeContextInstance;
    /**
     * Shared kind-19 crash reporter bus; volatile, so a reader on another thread sees the
     * reference getNpthBus published.
     */
    public static volatile TaskDispatcher npthBusInstance;
    /**
     * Single org.chromium.b instance reused by every permission request that has not set its own
     * in tertiary.
     */
    public static org.chromium.b sharedChromiumHelper;
    /**
     * Whether the application is debuggable, read once from ApplicationInfo flags by the first
     * requestPermissions call and kept for the process.
     */
    public static Boolean debuggableFlag;
    public static final DefaultFactory sharedFactory = new DefaultFactory(17);

    /**
     * Fixed at construction; selects the slot layout and which branch runs in onFailed, onSuccess
     * and then.
     */
    public final int kind;
    /**
     * Slot meaning depends on kind: kind 5 keeps the lock object here, kind 16 the context
     * directory, kind 19 the Context, kind 20 the requested permission list, kind 22 the finite
     * field.
     */
    public Object primary;
    public Object secondary;
    /**
     * For kind 5, tertiary is the snackbar record now shown and quaternary the one waiting next;
     * dismissPending moves the waiting record into tertiary.
     */
    public Object tertiary;
    public Object quaternary;

    /**
     * Builds preset containers for the kinds that need them; every other kind gets the default
     * layout that the kind-2 copy constructor later reads back.
     */
    public TaskDispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                // Snackbar manager: cancelSnackbarTimeout and resumeSnackbarTimeout synchronize on
                // this lock object, and the Handler on the main looper receives the timeout
                // messages that scheduleSnackbarTimeout posts.
                this.primary = new Object();
                this.secondary = new Handler(Looper.getMainLooper(), new com.google.android.material.snackbar.j(this, 0));
                break;
            case 13:
                // Atomic counter starting at 0 plus three ConcurrentHashMaps, which accept
                // concurrent reads and writes without external locking.
                this.primary = new AtomicInteger(0);
                this.secondary = new ConcurrentHashMap();
                this.tertiary = new ConcurrentHashMap();
                this.quaternary = new ConcurrentHashMap();
                break;
            case 15:
                this.primary = null;
                this.secondary = new ArrayList();
                this.tertiary = null;
                this.quaternary = "";
                break;
            case 23:
                this.primary = new int[10];
                this.secondary = new int[10];
                this.tertiary = new int[10];
                this.quaternary = new int[10];
                break;
            default:
                // Default layout: three fresh lists, plus quaternary set to the shared h_2.p set
                // itself rather than a copy, so adding to quaternary here changes that shared set.
                this.primary = new ArrayList();
                this.secondary = new ArrayList();
                this.tertiary = new ArrayList();
                this.quaternary = org.commonmark.internal.h_2.p;
                break;
        }
    }

    /**
     * Leaves all four slots null for the static factories and callers to fill; the boolean only
     * separates this signature from the single-int constructor.
     */
    public TaskDispatcher(int kind, boolean z) {
        this.kind = kind;
    }

    /**
     * The arguments rotate: first goes to quaternary, and second, third and fourth go to primary,
     * secondary and tertiary.
     */
    public TaskDispatcher(int kind, Object first, Object second, Object third, Object fourth) {
        this.kind = kind;
        this.quaternary = first;
        this.primary = second;
        this.secondary = third;
        this.tertiary = fourth;
    }

    /**
     * Kind 8 loader: only the translator wrapper is stored here; loadTranslationModelFiles reads
     * it from quaternary and fills the other three slots.
     */
    public TaskDispatcher(TranslateJni translateJni) {
        this.kind = 8;
        this.quaternary = translateJni;
    }

    /**
     * Kind 9: quaternary keeps the request that postNetworkTask reports rejections to, and primary
     * wraps the callback.
     */
    public TaskDispatcher(com.ttnet.org.chromium.net.impl.f0_2 request, com.ttnet.org.chromium.net.g0 callback, Executor executor) {
        this.kind = 9;
        this.quaternary = request;
        this.primary = new com.ttnet.org.chromium.net.impl.u_2(callback, 0);
        // When request.j is set, the caller's executor is used as given and tertiary stays null;
        // otherwise secondary holds an h0_2 built around it and tertiary keeps the unwrapped
        // executor.
        if (request.j) {
            this.secondary = executor;
            this.tertiary = null;
        } else {
            this.secondary = new com.ttnet.org.chromium.net.impl.h0_2(executor, 0);
            this.tertiary = executor;
        }
    }

    /**
     * Kind 20 permission builder: primary collects names through the add methods, and secondary is
     * the context that requestPermissions resolves to an activity; tertiary and quaternary are
     * filled lazily there.
     */
    public TaskDispatcher(Context context) {
        this.kind = 20;
        this.primary = new ArrayList();
        this.secondary = context;
    }

    /**
     * Kind 2: derives a configuration from an instance with the default layout built by the
     * single-int constructor.
     */
    public TaskDispatcher(TaskDispatcher taskDispatcher) {
        kind = 2;
        ArrayList blockFactories = (ArrayList) taskDispatcher.primary;
        LinkedHashSet enabledBlockTypes = (LinkedHashSet) taskDispatcher.quaternary;
        LinkedHashSet coreBlockTypes = org.commonmark.internal.h_2.p;
        ArrayList factories = new ArrayList();
        // The source's own factories come first, then one entry per enabled block type looked up
        // in h_2.q, in the LinkedHashSet's insertion order, so the resulting order is stable from
        // run to run.
        factories.addAll(blockFactories);
        for (Class<?> cls : (Set<Class<?>>) enabledBlockTypes) {
            factories.add(org.commonmark.internal.h_2.q.get(cls));
        }
        this.primary = factories;
        tertiary = new DefaultFactory(1);
        // The source's tertiary list becomes quaternary here, and the source's secondary list is
        // shared by reference, not copied, so changes to it show through both instances.
        this.quaternary = (ArrayList) taskDispatcher.tertiary;
        ArrayList delimiterProcessors = (ArrayList) taskDispatcher.secondary;
        this.secondary = delimiterProcessors;
        InlineContext inlineContext = new InlineContext(delimiterProcessors, Collections.emptyMap());
        new org.commonmark.internal.m_2(inlineContext);
    }

    public TaskDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.secondary = null;
        this.tertiary = null;
        this.quaternary = null;
        this.primary = obj;
    }

    /**
     * Fills the slots in argument order; then() builds its kind-7 continuation through this
     * constructor, so for kind 7 primary is the string, secondary the holder, tertiary the
     * RecaptchaAction and quaternary the continuation.
     */
    public TaskDispatcher(Object obj, Object obj2, Object obj3, Object obj4, int kind, boolean z) {
        this.kind = kind;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.quaternary = obj4;
    }

    // Builds the table of squares modulo the polynomial, then inverts it by Gaussian elimination.
    public TaskDispatcher(FiniteField field, FieldPolynomial polynomial) {
        // Slot layout for kind 22: primary is the field, secondary the modulus polynomial,
        // tertiary row i is x^(2i) reduced by the modulus, and quaternary holds the rows produced
        // by elimination below.
        this.kind = 22;
        this.primary = field;
        this.secondary = polynomial;
        int degree = polynomial.getDegree();
        this.tertiary = new FieldPolynomial[degree];
        int i = 0;
        int half;
        FiniteField ringField;
        while (true) {
            // For i below degree/2, x^(2i) has degree 2i < degree, so it needs no reduction and is
            // stored directly. With degree 5, half is 2, and rows 0 and 1 are 1 and x^2.
            half = degree >> 1;
            ringField = (FiniteField) this.primary;
            if (i >= half) {
                break;
            }
            int exponent = i << 1;
            int[] coefficients = new int[exponent + 1];
            coefficients[exponent] = 1;
            ((FieldPolynomial[]) this.tertiary)[i] = new FieldPolynomial(ringField, coefficients);
            i++;
        }
        // The remaining rows start at x^(2*half) and go through long division. With degree 5, rows
        // 2, 3 and 4 start as x^4, x^6 and x^8; x^4 passes through unchanged because its degree is
        // already below 5.
        for (; half < degree; half++) {
            int exponent = half << 1;
            int[] coefficients = new int[exponent + 1];
            coefficients[exponent] = 1;
            FieldPolynomial monomial = new FieldPolynomial(ringField, coefficients);
            FieldPolynomial[] squares = (FieldPolynomial[]) this.tertiary;
            int[] dividend = monomial.coefficients;
            int[] divisor = polynomial.coefficients;
            int divisorDegree = FieldPolynomial.degreeOf(divisor);
            // A zero modulus has degree -1 and cannot divide anything.
            if (divisorDegree == -1) {
                throw new ArithmeticException("Division by zero");
            }
            int length = dividend.length;
            int[] remainder = new int[length];
            int headDegree = FieldPolynomial.degreeOf(divisor);
            // headInverse is the field inverse of the modulus's leading coefficient, computed once
            // and reused by every division step.
            int headInverse = ringField.inverse(headDegree == -1 ? 0 : divisor[headDegree]);
            // Division works on a copy, so the monomial's own coefficient array is never changed.
            System.arraycopy(dividend, 0, remainder, 0, length);
            int factor;
            int[] shifted;
            // In each pass, factor is derived from the remainder's leading coefficient and
            // headInverse. The divisor is shifted up by shift = deg(remainder) - deg(divisor)
            // places, scaled by factor and added to the remainder. Example: degree 5 and remainder
            // x^6 give shift 1. The loop repeats while the remainder's degree is at least the
            // divisor's.
            for (; divisorDegree <= FieldPolynomial.degreeOf(remainder);
                    remainder = monomial.add(monomial.multiplyByElement(factor, shifted), remainder)) {
                int remainderDegree = FieldPolynomial.degreeOf(remainder);
                factor = com.bumptech.glide.d.n(remainderDegree == -1 ? 0 : remainder[remainderDegree], headInverse,
                        ringField.polynomial);
                int shift = FieldPolynomial.degreeOf(remainder) - divisorDegree;
                int topDegree = FieldPolynomial.degreeOf(divisor);
                if (topDegree == -1) {
                    shifted = new int[1];
                } else {
                    shifted = new int[topDegree + shift + 1];
                    topDegree++;
                    System.arraycopy(divisor, 0, shifted, shift, topDegree);
                }
            }
            squares[half] = new FieldPolynomial(ringField, remainder);
        }
        // squareMatrix is a deep copy of the rows in tertiary, with fresh coefficient arrays, so
        // elimination rewrites the copy and tertiary keeps the reduced squares.
        int size = ((FieldPolynomial) this.secondary).getDegree();
        FieldPolynomial[] squareMatrix = new FieldPolynomial[size];
        int last = size - 1;
        for (int row = last; row >= 0; row--) {
            FieldPolynomial source = ((FieldPolynomial[]) this.tertiary)[row];
            FieldPolynomial copy = new FieldPolynomial();
            copy.field = source.field;
            copy.degree = source.degree;
            int[] sourceCoefficients = source.coefficients;
            int[] copied = new int[sourceCoefficients.length];
            System.arraycopy(sourceCoefficients, 0, copied, 0, sourceCoefficients.length);
            copy.coefficients = copied;
            squareMatrix[row] = copy;
        }
        // quaternary starts as the identity: row k is the monomial x^k, with a single 1 at index
        // k. Each row operation on squareMatrix below is mirrored here.
        this.quaternary = new FieldPolynomial[size];
        FiniteField matrixField;
        while (true) {
            matrixField = (FiniteField) this.primary;
            if (last < 0) {
                break;
            }
            FieldPolynomial[] roots = (FieldPolynomial[]) this.quaternary;
            FieldPolynomial unit = new FieldPolynomial();
            unit.field = matrixField;
            unit.degree = last;
            (unit.coefficients = new int[last + 1])[last] = 1;
            roots[last] = unit;
            last--;
        }
        for (int column = 0; column < size; column++) {
            // A zero pivot is replaced by swapping in the first lower row with a nonzero entry in
            // this column, and the matching quaternary rows are swapped too. Setting row to size
            // ends the search after that first swap. When no row qualifies, the matrix is singular
            // and an ArithmeticException is thrown.
            if (squareMatrix[column].getCoefficient(column) == 0) {
                boolean swapped = false;
                for (int row = column + 1; row < size; row++) {
                    if (squareMatrix[row].getCoefficient(column) != 0) {
                        FieldPolynomial temp = squareMatrix[column];
                        squareMatrix[column] = squareMatrix[row];
                        squareMatrix[row] = temp;
                        FieldPolynomial[] roots = (FieldPolynomial[]) this.quaternary;
                        FieldPolynomial rootTemp = roots[column];
                        roots[column] = roots[row];
                        roots[row] = rootTemp;
                        row = size;
                        swapped = true;
                    }
                }
                if (!swapped) {
                    throw new ArithmeticException("Squaring matrix is not invertible.");
                }
            }
            // The pivot row and its quaternary twin are both multiplied by the inverse of the
            // pivot entry; isElement guards each scaling against values outside the field.
            int inverse = matrixField.inverse(squareMatrix[column].getCoefficient(column));
            FieldPolynomial pivot = squareMatrix[column];
            if (!pivot.field.isElement(inverse)) {
                throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
            }
            pivot.coefficients = pivot.multiplyByElement(inverse, pivot.coefficients);
            pivot.updateDegree();
            FieldPolynomial rootPivot = ((FieldPolynomial[]) this.quaternary)[column];
            if (!rootPivot.field.isElement(inverse)) {
                throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
            }
            rootPivot.coefficients = rootPivot.multiplyByElement(inverse, rootPivot.coefficients);
            rootPivot.updateDegree();
            // Every other row with a nonzero entry in this column gets coefficient times the pivot
            // row added to it, in squareMatrix and quaternary alike. Once all columns are done,
            // quaternary holds the identity transformed by exactly the operations that reduced
            // squareMatrix.
            for (int row = 0; row < size; row++) {
                if (row != column) {
                    int coefficient = squareMatrix[row].getCoefficient(column);
                    if (coefficient != 0) {
                        FieldPolynomial source = squareMatrix[column];
                        FiniteField sourceField = source.field;
                        if (!sourceField.isElement(coefficient)) {
                            throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
                        }
                        int[] scaledCoefficients = source.multiplyByElement(coefficient, source.coefficients);
                        FieldPolynomial scaledRow = new FieldPolynomial(sourceField, scaledCoefficients);
                        FieldPolynomial rootSource = ((FieldPolynomial[]) this.quaternary)[column];
                        FiniteField rootField = rootSource.field;
                        if (!rootField.isElement(coefficient)) {
                            throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
                        }
                        int[] scaledRootCoefficients = rootSource.multiplyByElement(coefficient, rootSource.coefficients);
                        FieldPolynomial scaledRoot = new FieldPolynomial(rootField, scaledRootCoefficients);
                        FieldPolynomial target = squareMatrix[row];
                        target.coefficients = target.add(target.coefficients, scaledRow.coefficients);
                        target.updateDegree();
                        FieldPolynomial rootTarget = ((FieldPolynomial[]) this.quaternary)[row];
                        rootTarget.coefficients = rootTarget.add(rootTarget.coefficients, scaledRoot.coefficients);
                        rootTarget.updateDegree();
                    }
                }
            }
        }
    }

    /**
     * Kind 0 reuses an AlgorithmInstance cached under the algorithm name. Only on a miss is a new
     * one created, seeded with appKey's hash code (0 when appKey is null), and cached. Later
     * configs with the same algorithm therefore get the first instance, even when their appKey
     * differs.
     */
    public TaskDispatcher(RequestConfig requestConfig) {
        kind = 0;
        int defaultHash = 0;
        this.quaternary = requestConfig;
        AlgorithmOptions options = new AlgorithmOptions(requestConfig.extra);
        this.secondary = options;
        AlgorithmMap cache = AlgorithmRegistry.cache;
        String algorithm = requestConfig.algorithm;
        AlgorithmInstance cached = AlgorithmRegistry.find(algorithm);
        if (cached != null && cached instanceof AlgorithmInstance) {
            this.primary = cached;
        } else {
            String appKey;
            AlgorithmInstance created = (AlgorithmInstance) (this.primary = new AlgorithmInstance(algorithm,
                    (appKey = requestConfig.appKey) != null ? appKey.hashCode() : defaultHash, options));
            AlgorithmRegistry.cache.put(algorithm, created);
        }
        // The repository is created once, from the first config that reaches this point; later
        // configs do not replace it.
        if (AlgorithmRepository.instance == null) {
            AlgorithmRepository.instance = new AlgorithmRepository(requestConfig);
        }
        if (AlgorithmRepository.instance == null) {
            throw new RuntimeException("Please initialize AlgorithmRepository first!");
        }
    }

    public TaskDispatcher(ConnectionParams connectionParams, com.spotify.protocol.mappers.gson.a_2 mapper,
            com.spotify.android.appremote.internal.d connector) {
        // Kind 12: primary holds the HelloDetails built from the connection parameters, secondary
        // the mapper that sendJsonMessage serializes with, and tertiary the connector it writes
        // to.
        kind = 12;
        this.secondary = mapper;
        this.tertiary = connector;
        this.quaternary = new com.google.android.gms.common.api.internal.q_2(1);
        Roles roles = new Roles(null, null, new Empty(), new Empty());
        Info info = new Info(1, connectionParams.features, connectionParams.clientId, connectionParams.redirectUri, null, connectionParams.scopes, connectionParams.accessToken, null, 0, 0, 0, 0);
        String str = connectionParams.packageName;
        Map map = connectionParams.extras;
        String[] strArr = connectionParams.permissions;
        // Right after this, the instance is stored in the connector's c field, so the connector
        // holds a back-reference to this dispatcher.
        this.primary = new HelloDetails(roles, info, strArr, str, map);
        ((com.spotify.android.appremote.internal.f) connector).c = this;
    }

    /**
     * Lazily builds the kind-16 store in apmlite/RuntimeContext under the storage directory, and
     * returns the same instance on every later call.
     */
    public static TaskDispatcher getRuntimeContext() {
        if (runtimeContextInstance == null) {
            Context context = com.ralnevan.lite.f.a;
            TaskDispatcher taskDispatcher = new TaskDispatcher(16, false);
            taskDispatcher.quaternary = null;
            File file = new File(StorageUtils.getStorageDir(context), "apmlite/RuntimeContext");
            // The directory is created when it is missing, or when a plain file stood at that path
            // and could be deleted; CrashContext.freshDirectory then records that the history
            // starts empty.
            if (!file.exists() || (!file.isDirectory() && file.delete())) {
                file.mkdirs();
                CrashContext.freshDirectory = true;
            }
            // primary is the directory every .ctx and .allData scan and write uses; secondary and
            // tertiary are the did and device_uuid files inside it. quaternary, the current
            // ContextFile, stays null until the first scan.
            taskDispatcher.primary = file;
            taskDispatcher.secondary = new File(file, "did");
            taskDispatcher.tertiary = new File(file, "device_uuid");
            runtimeContextInstance = taskDispatcher;
        }
        return runtimeContextInstance;
    }

    /**
     * Lazily creates the shared kind-19 bus. It throws until com.ralnevan.lite.f.a holds a context.
     */
    public static TaskDispatcher getNpthBus() {
        if (npthBusInstance == null) {
            Context context = com.ralnevan.lite.f.a;
            if (context == null) {
                throw new IllegalArgumentException("NpthBus not init");
            }
            TaskDispatcher taskDispatcher = new TaskDispatcher(19, false);
            // secondary is the per-CrashType reporter cache that getCrashReporter fills.
            taskDispatcher.secondary = new HashMap();
            taskDispatcher.primary = context;
            // If obtaining the crash context or building the config throws, the error is caught,
            // com.ralnevan.lite.d.k() is called and the bus is still published, with tertiary or
            // quaternary left null; getCrashReporter then passes those nulls to each reporter it
            // creates.
            try {
                taskDispatcher.tertiary = CrashContext.obtain();
                taskDispatcher.quaternary = new com.bytedance.ttnet.config.h_2(14);
            } catch (Throwable th) {
                com.ralnevan.lite.d.k();
            }
            npthBusInstance = taskDispatcher;
        }
        return npthBusInstance;
    }

    /**
     * Lazily creates the shared kind-5 snackbar manager; its Handler is bound to the main looper,
     * so timeout messages arrive on the main thread whichever thread first calls this.
     */
    public static TaskDispatcher getMainHandler() {
        if (snackbarInstance == null) {
            snackbarInstance = new TaskDispatcher(5);
        }
        return snackbarInstance;
    }

    /**
     * Opens a settings screen for the given permissions. With an activity found, the intent is
     * started for result with request code 1025 through a wrapper around that activity; otherwise
     * it is started from the plain context.
     */
    public static void launchPermissionRequest(Context context, List list) {
        Activity activity = PermissionHelper.findActivity(context);
        if (activity != null) {
            Intent intent = PermissionIntents.buildSettingsIntent(activity, list);
            PermissionUtils.startActivityForResult(new com.bytedance.common.wschannel.client.a_2(activity, 11), intent, 1025);
            return;
        }
        Intent intent2 = PermissionIntents.buildSettingsIntent(context, list);
        // Starting an activity from a context that is not an Activity requires
        // Intent.FLAG_ACTIVITY_NEW_TASK, whose value is the constant added here.
        if (!(context instanceof Activity)) {
            intent2.addFlags(268435456);
        }
        PermissionUtils.startActivity(new ContextLauncher(context), intent2);
    }

    /**
     * Returns the runtime context JSON that was in force at timestamp, or the closest snapshot
     * when no range covers it.
     */
    public final JSONObject findContextJson(long timestamp) {
        String suffix = ".ctx";
        Iterator iterator = listContextFiles(suffix).iterator();
        File file = null;
        // First pass: the first .ctx file whose inclusive range [startTime, endTime] contains
        // timestamp wins.
        while (iterator.hasNext()) {
            ContextFile next = (ContextFile) iterator.next();
            if (timestamp >= next.startTime && timestamp <= next.endTime) {
                file = next.file;
                break;
            }
        }
        boolean unauthentic = false;
        // The fallback rescans and keeps the file whose endTime is closest; ties keep the earlier
        // one because the comparison is strict. Example: ranges 1000-2000 and 5000-6000 with
        // timestamp 4500 give distances 2500 and 1500, so the second file is chosen and flagged
        // with unauthentic_version = 1.
        if (file == null) {
            ContextFile nearest = null;
            for (ContextFile candidate : (List<ContextFile>) listContextFiles(suffix)) {
                if (nearest == null || Math.abs(nearest.endTime - timestamp) > Math.abs(candidate.endTime - timestamp)) {
                    nearest = candidate;
                }
            }
            file = nearest == null ? null : nearest.file;
            unauthentic = true;
        }
        JSONObject jSONObject = null;
        // Read and parse failures are swallowed and yield null; a directory with no matching files
        // also yields null.
        if (file != null) {
            String content = null;
            try {
                content = FileUtils.readText(file.getAbsolutePath());
                jSONObject = new JSONObject(content);
            } catch (Throwable th) {
                com.ralnevan.lite.d.k();
                new IOException(android.support.v4.media.a_2.j("content :", content), th);
            }
        }
        if (jSONObject != null && unauthentic) {
            try {
                jSONObject.put("unauthentic_version", 1);
            } catch (JSONException e) {
                com.ralnevan.lite.d.k();
            }
        }
        return jSONObject;
    }

    @Override
    public final void uploadLogData(JSONObject jSONObject) {
        com.ralnevan.lite.j.b.b((String) ((com.bytedance.retrofit2.p0_2) this.primary).d, jSONObject.toString(),
                new File((File) this.secondary, "logZip"),
                StorageUtils.buildParams(((com.ralnevan.lite.j.f) this.quaternary).a_5, ((com.ralnevan.lite.j.e) this.tertiary).a));
    }

    /**
     * Returns one reporter per CrashType; each is created on first request and cached in the
     * secondary map.
     */
    public final CrashReporter getCrashReporter(CrashType crashType) {
        HashMap map = (HashMap) this.secondary;
        CrashReporter reporter = (CrashReporter) map.get(crashType);
        if (reporter != null) {
            return reporter;
        }
        int ordinal = crashType.ordinal();
        com.bytedance.ttnet.config.h_2 config = (com.bytedance.ttnet.config.h_2) this.quaternary;
        CrashContext crashContext = (CrashContext) this.tertiary;
        Context context = (Context) this.primary;
        // Ordinals 0 to 5 map to LAUNCH, JAVA, NATIVE, ANR, ENSURE and DART. NATIVE gets its own
        // reporter class, and each typed reporter receives a different trailing int. Any other
        // ordinal yields null, which is not cached, so the next call tries again.
        if (ordinal == 0) {
            reporter = new TypedCrashReporter(CrashType.LAUNCH, context, crashContext, config, 4);
        } else if (ordinal == 1) {
            reporter = new TypedCrashReporter(CrashType.JAVA, context, crashContext, config, 3);
        } else if (ordinal == 2) {
            reporter = new NativeCrashReporter(CrashType.NATIVE, context, crashContext, config);
        } else if (ordinal == 3) {
            reporter = new TypedCrashReporter(CrashType.ANR, context, crashContext, config, 0);
        } else if (ordinal == 4) {
            reporter = new TypedCrashReporter(CrashType.ENSURE, context, crashContext, config, 2);
        } else if (ordinal == 5) {
            reporter = new TypedCrashReporter(CrashType.DART, context, crashContext, config, 1);
        }
        if (reporter != null) {
            map.put(crashType, reporter);
        }
        return reporter;
    }

    /**
     * Writes one snapshot as a pair of files in the context directory, both named from startTime
     * and endTime: one ending .ctx holds the object and one ending .allData holds the array.
     */
    public final void saveRuntimeContext(long startTime, long endTime, JSONObject jSONObject, JSONArray jSONArray) {
        File directory;
        File file = new File(directory = (File) this.primary,
                android.support.v4.media.a_2.o(android.support.v4.media.a_2.x(startTime, "", "-"), endTime, ".ctx"));
        File file2 = new File(directory,
                android.support.v4.media.a_2.o(android.support.v4.media.a_2.x(startTime, "", "-"), endTime, ".allData"));
        // quaternary moves to the new .ctx file only after both writes succeed. On IOException the
        // current record is left as it was, and recordRuntimeData checks this before deleting the
        // old file.
        try {
            FileUtils.writeJson(file, jSONObject);
            FileUtils.writeJsonArray(file2, jSONArray);
            this.quaternary = new ContextFile(file);
        } catch (IOException e) {
            com.ralnevan.lite.d.k();
        }
    }

    /**
     * Hands task to the executor in secondary, which is the raw or wrapped executor chosen in the
     * constructor. A RejectedExecutionException does not propagate; it is wrapped and passed to
     * the request's r method instead.
     */
    public final void postNetworkTask(com.ttnet.org.chromium.net.impl.g0 task) {
        com.ttnet.org.chromium.net.impl.f0_2 request = (com.ttnet.org.chromium.net.impl.f0_2) this.quaternary;
        try {
            ((Executor) this.secondary).execute(new com.ttnet.org.chromium.net.impl.a0_2(request, task, 2));
        } catch (RejectedExecutionException e) {
            request.r(new com.ttnet.org.chromium.net.impl.e("Exception posting task to executor", e));
        }
    }

    /**
     * Adds the latest runtime context to the on-disk history, either by extending the current
     * snapshot's time range or by starting a new file, then prunes old files.
     */
    public final void recordRuntimeData(HashMap map, JSONArray jSONArray) {
        JSONObject collected = ContextCollector.getInstance().buildContext(map);
        // Nothing is recorded when the collector returns an empty context.
        if (ContextCollector.isEmpty(collected)) {
            return;
        }
        long now = System.currentTimeMillis();
        // Without a current record, a .ctx scan makes the latest-ending file current; if the
        // directory has none, the first snapshot spans from now to now.
        if (((ContextFile) this.quaternary) == null) {
            listContextFiles(".ctx");
        }
        ContextFile current = (ContextFile) this.quaternary;
        if (current == null) {
            saveRuntimeContext(now, now, collected, jSONArray);
            return;
        }
        JSONObject jSONObject = current.content;
        File file = current.file;
        // The stored JSON is read once and cached on the record; an unreadable or unparsable file
        // counts as an empty object.
        if (jSONObject == null) {
            try {
                String str = FileUtils.readText(file.getAbsolutePath());
                current.content = new JSONObject(str);
            } catch (Throwable th) {
            }
            if (current.content == null) {
                current.content = new JSONObject();
            }
        }
        JSONObject stored = current.content;
        int action;
        // Chooses between extending (1) and a new file (2). An empty stored context, a different
        // update_version_code, or a stored aid that parses to a positive number starts a new file;
        // otherwise the current range is extended. Example: stored {update_version_code 5, aid
        // "0"} with collected version 5 gives 1, and aid "1234" gives 2. Two absent codes both
        // compare as "null" and count as equal.
        if (!ContextCollector.isEmpty(stored)) {
            if (ContextCollector.isEmpty(collected)) {
                action = 0;
            } else if (String.valueOf(collected.opt("update_version_code"))
                    .equals(String.valueOf(stored.opt("update_version_code")))) {
                if (stored.length() != 0) {
                    String aid = stored.optString("aid");
                    if (!TextUtils.isEmpty(aid)) {
                        try {
                            action = Integer.parseInt(aid) > 0 ? 2 : 1;
                        } catch (Throwable th) {
                            action = 1;
                        }
                    } else {
                        action = 1;
                    }
                } else {
                    action = 1;
                }
            } else {
                action = 2;
            }
        } else {
            action = 2;
        }
        if (action != 1) {
            if (action == 2) {
                saveRuntimeContext(now, now, collected, jSONArray);
            } else if (action == 3) {
                current.endTime = now;
                file.renameTo(new File(file.getParent(), android.support.v4.media.a_2.o(
                        new StringBuilder().append(current.startTime).append("-"), current.endTime, ".ctx")));
            }
        } else {
            // The merged range is written under a new name from the old start time to now, and
            // then the old file is deleted once the new one is current. For example, 1000-2000.ctx
            // becomes 1000-5000.ctx.
            saveRuntimeContext(current.startTime, now, collected, jSONArray);
            // When the save failed, quaternary is still the old record, so the old file is kept
            // rather than removed with nothing to replace it.
            if (this.quaternary != current) {
                FileUtils.deleteFile(file);
            }
        }
        // Drop context files lying more than seven days away from now.
        try {
            List<ContextFile> contextFiles = listContextFiles("");
            // Pruning runs only when more than six files are listed. The empty-suffix listing,
            // unlike a ".ctx" listing, never sets the current record.
            if (contextFiles.size() <= 6) {
                return;
            }
            for (ContextFile contextFile : contextFiles) {
                long startTime = contextFile.startTime;
                File file2 = contextFile.file;
                // A file survives only if its start is no more than 604800000 ms (7 × 24 × 3600 ×
                // 1000) ahead of now, its end is ahead of now or at most that far behind, and its
                // last-modified time passes the same test; failing any test deletes it. An
                // exception while checking a file ends the whole pruning pass.
                if (startTime <= now || startTime - now <= 604800000) {
                    try {
                        long endTime = contextFile.endTime;
                        if ((endTime >= now || now - endTime <= 604800000) && (file2.lastModified() >= now || now - file2.lastModified() <= 604800000)) {
                            continue;
                        }
                    } catch (Throwable th2) {
                        com.ralnevan.lite.d.k();
                        return;
                    }
                }
                file2.delete();
            }
        } catch (Throwable th3) {
            com.ralnevan.lite.d.k();
        }
    }

    /**
     * Performs the same lookup as findContextJson over .allData files and returns the parsed
     * array. The nearest-end fallback is not flagged, and an .allData listing never sets the
     * current record.
     */
    public final JSONArray findAllDataJson(long timestamp) {
        String suffix = ".allData";
        List<ContextFile> contextFiles = listContextFiles(suffix);
        File file = null;
        for (ContextFile contextFile : contextFiles) {
            if (timestamp >= contextFile.startTime && timestamp <= contextFile.endTime) {
                file = contextFile.file;
                break;
            }
        }
        if (file == null) {
            ContextFile nearest = null;
            for (ContextFile candidate : (List<ContextFile>) listContextFiles(suffix)) {
                if (nearest == null || Math.abs(nearest.endTime - timestamp) > Math.abs(candidate.endTime - timestamp)) {
                    nearest = candidate;
                }
            }
            file = nearest == null ? null : nearest.file;
        }
        JSONArray jSONArray = null;
        if (file != null) {
            String content = null;
            try {
                content = FileUtils.readText(file.getAbsolutePath());
                jSONArray = new JSONArray(content);
            } catch (Throwable th) {
                com.ralnevan.lite.d.k();
                new IOException(android.support.v4.media.a_2.j("content :", content), th);
            }
        }
        return jSONArray;
    }

    /**
     * Dismisses a snackbar: its pending timeout messages are removed, and message 1 carrying event
     * is sent to the shared Handler g.x. Returns false and does nothing when the record's callback
     * reference has already been cleared.
     */
    public final boolean dismissSnackbarMessage(com.google.android.material.snackbar.k_2 record, int event) {
        boolean z = true;
        com.google.android.material.snackbar.d callback = (com.google.android.material.snackbar.d) record.a.get();
        if (callback != null) {
            ((Handler) this.secondary).removeCallbacksAndMessages(record);
            Handler handler = com.google.android.material.snackbar.g.x;
            handler.sendMessage(handler.obtainMessage(1, event, 0, callback.a));
        } else {
            z = false;
        }
        return z;
    }

    /**
     * Lists the files in the context directory that pass the suffix filter and wraps each in a
     * ContextFile; entries whose ContextFile construction throws are left out.
     */
    public final ArrayList listContextFiles(String suffix) {
        File[] files = ((File) this.primary).listFiles(new com.google.mlkit.nl.translate.internal.b(suffix, 1));
        ArrayList arrayList = new ArrayList();
        // listFiles returns null when the directory is missing or cannot be read, which gives an
        // empty list here.
        if (files == null) {
            return arrayList;
        }
        TraceLog.log("foundRuntimeContextFiles " + files.length);
        ContextFile latest = null;
        for (File file : files) {
            try {
                ContextFile contextFile = new ContextFile(file);
                arrayList.add(contextFile);
                // Only a ".ctx" scan with no current record picks the latest-ending file and makes
                // it current; a tie goes to the later file in listing order because of >=. An
                // existing current record is never replaced here.
                if (((ContextFile) this.quaternary) == null && ".ctx".equals(suffix) && (latest == null || contextFile.endTime >= latest.endTime)) {
                    latest = contextFile;
                }
            } catch (Throwable th) {
                com.ralnevan.lite.d.k();
            }
        }
        if (((ContextFile) this.quaternary) == null && latest != null) {
            this.quaternary = latest;
        }
        return arrayList;
    }

    // Finds the marker pattern and reads the eight bytes after it as an upper-case hex id.
    public final void extractDeviceUuid(byte[] data) {
        byte[] marker = HexUtils.hexToBytes("3B03F2C00112EC9815F75357228A61330ACA4C23C47477CBA6AB1E2F04CC8269EF96CA95B02EDF949FC5297E684CB1F1CEDF50E2EF976EB54AAB6C751DBDE3AA51622C9E838F0F286F34E2073D4519477FE971558AE969BC92E366E70E1692297359E7B7FB8179F845C1D829D538A66647A8130D6D52F559AD99052062B6CFC6");
        // Tries every offset where the whole marker still fits; the inner loop stops at the first
        // mismatching byte and succeeds only once the last marker byte matches. Only the first
        // occurrence is used, and with no match both fields stay unchanged.
        for (int i = 0; i <= data.length - marker.length; i++) {
            int i2 = 0;
            while (i2 < marker.length && data[i + i2] == marker[i2]) {
                if (i2 == marker.length - 1) {
                    // copyOfRange pads with zero bytes when fewer than eight bytes follow the
                    // marker, so the id always has 16 hex digits.
                    byte[] idBytes = Arrays.copyOfRange(data, i + marker.length, (i + marker.length) + 8);
                    String str = null;
                    if (idBytes != null) {
                        StringBuilder sb = new StringBuilder();
                        for (byte b : idBytes) {
                            // %02x applied to a Byte formats a negative value as its unsigned
                            // two-digit form; for example -1 becomes ff.
                            sb.append(String.format("%02x", Byte.valueOf(b)));
                        }
                        str = sb.toString();
                    }
                    String upperCase = str.toUpperCase();
                    // The 16 upper-case digits split 4 + 12: for the bytes 01 AB 23 CD 45 EF 67
                    // 89, tertiary becomes 01AB and quaternary becomes 23CD45EF6789.
                    this.tertiary = upperCase.substring(0, 4);
                    this.quaternary = upperCase.substring(4, 16);
                    return;
                }
                i2++;
            }
        }
    }

    public final boolean isCurrentSnackbar(com.google.android.material.snackbar.d callback) {
        com.google.android.material.snackbar.k_2 record = (com.google.android.material.snackbar.k_2) this.tertiary;
        // Identity test: true only when a current record exists and the callback it references is
        // this exact object.
        return (record == null || callback == null || record.a.get() != callback) ? false : true;
    }

    /**
     * Pauses the current snackbar's timeout: the record's c flag marks it paused and its pending
     * timeout messages are dropped. Repeat calls, and calls for a snackbar that is not current, do
     * nothing.
     */
    public final void cancelSnackbarTimeout(com.google.android.material.snackbar.d callback) {
        synchronized (this.primary) {
            if (isCurrentSnackbar(callback)) {
                com.google.android.material.snackbar.k_2 record = (com.google.android.material.snackbar.k_2) this.tertiary;
                if (!record.c) {
                    record.c = true;
                    Handler handler = (Handler) this.secondary;
                    handler.removeCallbacksAndMessages(record);
                }
            }
        }
    }

    @Override
    public final void onFailed(RcspError rcspError) {
        // Kind 10 reports the error code to the StatusListener in secondary; every other kind
        // sends it to onStop of the ProgressListener in tertiary. A null listener means the error
        // is dropped silently.
        switch (this.kind) {
            case 10:
                StatusListener statusListener = (StatusListener) this.secondary;
                if (statusListener != null) {
                    statusListener.onStatus(rcspError.code);
                    return;
                }
                return;
            default:
                ProgressListener progressListener = (ProgressListener) this.tertiary;
                if (progressListener != null) {
                    progressListener.onStop(rcspError.code);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            // Kind 10: the info reply is stored for this BluetoothDevice only when none is stored
            // yet, so an earlier entry wins. File system creation then continues with the same two
            // listeners.
            case 10:
                InfoCmd infoCmd = (InfoCmd) obj;
                FlashManager flashManager = (FlashManager) this.quaternary;
                DeviceConfigs deviceConfigs = flashManager.deviceConfigs;
                BluetoothDevice bluetoothDevice = (BluetoothDevice) this.primary;
                if (deviceConfigs.getDeviceInfo(bluetoothDevice) == null) {
                    flashManager.deviceConfigs.putDeviceInfo(bluetoothDevice, infoCmd);
                }
                StringBuilder sb = new StringBuilder("GetExternalFlashMsg : ");
                sb.append(infoCmd);
                String str = flashManager.tag;
                JLog.logDebug(str, "createFatFileSystem", sb.toString());
                flashManager.continueCreateFileSystem((StatusListener) this.secondary, (ProgressListener) this.tertiary);
                return;
            default:
                // Default kind: the Boolean result is not inspected, and a delete of the single
                // FileStruct on the given card is started.
                Boolean bool = (Boolean) obj;
                WatchListController watchListController = (WatchListController) this.quaternary;
                SDCardBean sDCardBean = (SDCardBean) this.primary;
                FileStruct fileStruct = (FileStruct) this.secondary;
                ProgressListener progressListener = (ProgressListener) this.tertiary;
                ArrayList arrayList = new ArrayList();
                arrayList.add(fileStruct);
                DeviceManager deviceManager = DeviceManager.getInstance();
                org.chromium.a_2 deleteCallback = new org.chromium.a_2(watchListController, 12, progressListener, false);
                // The codes are checked in order: 4097 when there is no card, 16384 when the card
                // is busy, 16385 while another file operation runs, otherwise whatever deleteFiles
                // returns. Zero ends here without calling onStop; any nonzero code goes to onStop.
                int result = (sDCardBean == null || arrayList.isEmpty()) ? 4097 : deviceManager.isSdCardBusy(sDCardBean) ? 16384 : deviceManager.fileOperationRunning ? 16385 : deviceManager.deleteFiles(sDCardBean, new ArrayList(arrayList), true, deleteCallback);
                JLog.logWarn(watchListController.tag, "deleteFlashFile", "delResult = " + result);
                if (result == 0 || progressListener == null) {
                    return;
                }
                progressListener.onStop(result);
                return;
        }
    }

    /**
     * Adds a name unless containsPermission already finds it, which keeps the request list free of
     * duplicates.
     */
    public final void addPermission(String str) {
        ArrayList list = (ArrayList) this.primary;
        if (PermissionHelper.containsPermission(list, str)) {
            return;
        }
        list.add(str);
    }

    /**
     * Merges the names one by one with the same check, so duplicates within the argument list are
     * dropped as well.
     */
    public final void addAllPermissions(ArrayList list) {
        if (list.isEmpty()) {
            return;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            ArrayList permissions = (ArrayList) this.primary;
            if (!PermissionHelper.containsPermission(permissions, str)) {
                permissions.add(str);
            }
        }
    }

    public final void addPermissions(String... strArr) {
        addAllPermissions(PermissionHelper.toList(strArr));
    }

    /**
     * Validates the collected permissions, adds older-platform companions, then either reports
     * every permission as granted or hands the list to PermissionFragment. The early checks (no
     * activity, finishing, destroyed, empty list) throw in a debuggable app and return silently
     * otherwise; the manifest and combination checks run only in a debuggable app.
     */
    public final void requestPermissions(PermissionCallback callback) {
        Context context = (Context) this.secondary;
        // Without a context nothing happens, not even in a debuggable app.
        if (context == null) {
            return;
        }
        // An unset interceptor falls back to the single shared org.chromium.b, which is created on
        // first use.
        if (((org.chromium.b) this.tertiary) == null) {
            if (sharedChromiumHelper == null) {
                sharedChromiumHelper = new org.chromium.b(14);
            }
            this.tertiary = sharedChromiumHelper;
        }
        org.chromium.b interceptor = (org.chromium.b) this.tertiary;
        ArrayList requested = (ArrayList) this.primary;
        // Working on a copy keeps the additions made below out of the builder's own list.
        ArrayList permissions = new ArrayList(requested);
        if (((Boolean) this.quaternary) == null) {
            // Debuggability is read once from ApplicationInfo.FLAG_DEBUGGABLE, whose value is 2,
            // and is reused by every later request.
            if (debuggableFlag == null) {
                Handler handler = PermissionHelper.mainHandler;
                debuggableFlag = Boolean.valueOf((context.getApplicationInfo().flags & 2) != 0);
            }
            this.quaternary = debuggableFlag;
        }
        boolean debuggable = ((Boolean) this.quaternary).booleanValue();
        Activity activity = PermissionHelper.findActivity(context);
        if (activity == null) {
            if (debuggable) {
                throw new IllegalArgumentException("The instance of the context must be an activity object");
            }
            return;
        }
        if (activity.isFinishing()) {
            if (debuggable) {
                throw new IllegalStateException("The activity has been finishing, please manually determine the status of the activity");
            }
            return;
        }
        if (activity.isDestroyed()) {
            if (debuggable) {
                throw new IllegalStateException("The activity has been destroyed, please manually determine the status of the activity");
            }
            return;
        }
        if (permissions.isEmpty()) {
            if (debuggable) {
                throw new IllegalArgumentException("The requested permission cannot be empty");
            }
            return;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // On SDK 33 and lower in a debuggable app, each requested name must equal one of the
        // String field values declared on PermissionUtils, which are read by reflection with a
        // null receiver; any other name is rejected. A class with no declared fields skips this
        // check.
        if (sdkInt <= 33 && debuggable) {
            ArrayList knownPermissions = new ArrayList();
            Field[] declaredFields = PermissionUtils.class.getDeclaredFields();
            if (declaredFields.length != 0) {
                for (Field field : declaredFields) {
                    if (String.class.equals(field.getType())) {
                        try {
                            knownPermissions.add((String) field.get(null));
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
                Iterator it = permissions.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    if (!PermissionHelper.containsPermission(knownPermissions, str)) {
                        throw new IllegalArgumentException(android.support.v4.media.a_2.k("The ", str, " is not a dangerous permission or special permission, please do not request dynamically"));
                    }
                }
            }
        }
        if (debuggable) {
            // The manifest is parsed once; when the result is null, the checks that need it are
            // skipped.
            ValueHolder manifest = PermissionHelper.parseManifest(context);
            // ACCESS_MEDIA_LOCATION may be combined only with media and storage permissions. It
            // needs READ_MEDIA_IMAGES, READ_MEDIA_VIDEO or MANAGE_EXTERNAL_STORAGE when
            // targetSdkVersion is 33 or more, and READ_EXTERNAL_STORAGE or MANAGE_EXTERNAL_STORAGE
            // below that.
            if (PermissionHelper.containsPermission(permissions, "android.permission.ACCESS_MEDIA_LOCATION")) {
                Iterator it2 = permissions.iterator();
                while (it2.hasNext()) {
                    if (!PermissionHelper.equalsAny((String) it2.next(), new String[]{"android.permission.ACCESS_MEDIA_LOCATION", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.MANAGE_EXTERNAL_STORAGE"})) {
                        throw new IllegalArgumentException("Because it includes access media location permissions, do not apply for permissions unrelated to access media location");
                    }
                }
                if (context.getApplicationInfo().targetSdkVersion >= 33) {
                    if (!PermissionHelper.containsPermission(permissions, "android.permission.READ_MEDIA_IMAGES") && !PermissionHelper.containsPermission(permissions, "android.permission.READ_MEDIA_VIDEO") && !PermissionHelper.containsPermission(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        throw new IllegalArgumentException("You must add android.permission.READ_MEDIA_IMAGES or android.permission.READ_MEDIA_VIDEO or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights");
                    }
                } else if (!PermissionHelper.containsPermission(permissions, "android.permission.READ_EXTERNAL_STORAGE") && !PermissionHelper.containsPermission(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    throw new IllegalArgumentException("You must add android.permission.READ_EXTERNAL_STORAGE or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights");
                }
            }
            // Storage rules: with target 33 or more, READ_EXTERNAL_STORAGE is refused; media
            // permissions exclude READ_EXTERNAL_STORAGE and MANAGE_EXTERNAL_STORAGE; and
            // MANAGE_EXTERNAL_STORAGE excludes the read/write pair.
            if (PermissionHelper.containsPermission(permissions, "android.permission.READ_MEDIA_IMAGES") || PermissionHelper.containsPermission(permissions, "android.permission.READ_MEDIA_VIDEO") || PermissionHelper.containsPermission(permissions, "android.permission.READ_MEDIA_AUDIO") || PermissionHelper.containsPermission(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE") || PermissionHelper.containsPermission(permissions, "android.permission.READ_EXTERNAL_STORAGE") || PermissionHelper.containsPermission(permissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                if (context.getApplicationInfo().targetSdkVersion >= 33 && PermissionHelper.containsPermission(permissions, "android.permission.READ_EXTERNAL_STORAGE")) {
                    throw new IllegalArgumentException("When targetSdkVersion >= 33 should use android.permission.READ_MEDIA_IMAGES, android.permission.READ_MEDIA_VIDEO, android.permission.READ_MEDIA_AUDIO, rather than android.permission.READ_EXTERNAL_STORAGE");
                }
                if (!PermissionHelper.containsPermission(permissions, "android.permission.READ_MEDIA_IMAGES") && !PermissionHelper.containsPermission(permissions, "android.permission.READ_MEDIA_VIDEO") && !PermissionHelper.containsPermission(permissions, "android.permission.READ_MEDIA_AUDIO")) {
                    if (PermissionHelper.containsPermission(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE") && (PermissionHelper.containsPermission(permissions, "android.permission.READ_EXTERNAL_STORAGE") || PermissionHelper.containsPermission(permissions, "android.permission.WRITE_EXTERNAL_STORAGE"))) {
                        throw new IllegalArgumentException("If you have applied for MANAGE_EXTERNAL_STORAGE permissions, do not apply for the READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions");
                    }
                    // Without media location, the boolean a of the parsed application entry and
                    // the ScopedStorage meta-data decide. At target 29 or more, a must be true
                    // when MANAGE_EXTERNAL_STORAGE is requested or ScopedStorage is not true. At
                    // target 30 or more without MANAGE_EXTERNAL_STORAGE, ScopedStorage must be
                    // true. Failing to read the meta-data counts as false.
                    if (!PermissionHelper.containsPermission(permissions, "android.permission.ACCESS_MEDIA_LOCATION") && manifest != null) {
                        org.chromium.c_2 applicationInfo = (org.chromium.c_2) manifest.third;
                        if (applicationInfo != null) {
                            boolean scopedStorage;
                            try {
                                BaseBundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
                                if (metaData != null && metaData.containsKey("ScopedStorage")) {
                                    scopedStorage = metaData.getBoolean("ScopedStorage");
                                } else {
                                    scopedStorage = false;
                                }
                            } catch (PackageManager.NameNotFoundException e2) {
                                e2.printStackTrace();
                                scopedStorage = false;
                            }
                            int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
                            boolean requestLegacy = applicationInfo.a;
                            if (targetSdkVersion >= 29 && !requestLegacy && (PermissionHelper.containsPermission(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE") || !scopedStorage)) {
                                throw new IllegalStateException("Please register the android:requestLegacyExternalStorage=\"true\" attribute in the AndroidManifest.xml file, otherwise it will cause incompatibility with the old version");
                            }
                            if (targetSdkVersion >= 30 && !PermissionHelper.containsPermission(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE") && !scopedStorage) {
                                throw new IllegalArgumentException("The storage permission application is abnormal. If you have adapted the scope storage, please register the <meta-data android:name=\"ScopedStorage\" android:value=\"true\" /> attribute in the AndroidManifest.xml file. If there is no adaptation scope storage, please use android.permission.MANAGE_EXTERNAL_STORAGE to apply for permission");
                            }
                        }
                    }
                } else {
                    if (PermissionHelper.containsPermission(permissions, "android.permission.READ_EXTERNAL_STORAGE")) {
                        throw new IllegalArgumentException("If you have applied for media permissions, do not apply for the READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions");
                    }
                    if (PermissionHelper.containsPermission(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        throw new IllegalArgumentException("Because the MANAGE_EXTERNAL_STORAGE permission range is very large, you can read media files with it, and there is no need to apply for additional media permissions.");
                    }
                }
            }
            // BODY_SENSORS_BACKGROUND requires BODY_SENSORS and may not be combined with
            // background or media location.
            if (PermissionHelper.containsPermission(permissions, "android.permission.BODY_SENSORS_BACKGROUND")) {
                if (PermissionHelper.containsPermission(permissions, "android.permission.BODY_SENSORS_BACKGROUND") && !PermissionHelper.containsPermission(permissions, "android.permission.BODY_SENSORS")) {
                    throw new IllegalArgumentException("Applying for background sensor permissions must contain android.permission.BODY_SENSORS");
                }
                Iterator it3 = permissions.iterator();
                while (it3.hasNext()) {
                    String str2 = (String) it3.next();
                    if (PermissionHelper.equalsPermission(str2, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                        throw new IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_BACKGROUND_LOCATION at the same time is not supported");
                    }
                    if (PermissionHelper.equalsPermission(str2, "android.permission.ACCESS_MEDIA_LOCATION")) {
                        throw new IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_MEDIA_LOCATION at the same time is not supported");
                    }
                }
            }
            // With background location, only the three location permissions may appear, and COARSE
            // without FINE is refused; FINE alone, or COARSE together with FINE, passes.
            if (PermissionHelper.containsPermission(permissions, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                if (PermissionHelper.containsPermission(permissions, "android.permission.ACCESS_COARSE_LOCATION") && !PermissionHelper.containsPermission(permissions, "android.permission.ACCESS_FINE_LOCATION")) {
                    throw new IllegalArgumentException("Applying for background positioning permissions must include android.permission.ACCESS_FINE_LOCATION");
                }
                Iterator it4 = permissions.iterator();
                while (it4.hasNext()) {
                    if (!PermissionHelper.equalsAny((String) it4.next(), new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"})) {
                        throw new IllegalArgumentException("Because it includes background location permissions, do not apply for permissions unrelated to location");
                    }
                }
            }
            // PICTURE_IN_PICTURE needs at least one manifest activity with
            // supportsPictureInPicture set. The error suggests the calling activity's class name
            // with the package prefix removed.
            if (PermissionHelper.containsPermission(permissions, "android.permission.PICTURE_IN_PICTURE") && manifest != null) {
                ArrayList activities = (ArrayList) manifest.fourth;
                int i6 = 0;
                while (true) {
                    if (i6 >= activities.size()) {
                        throw new IllegalArgumentException(android.support.v4.media.a_2.k("No activity registered supportsPictureInPicture attribute, please register \n<activity android:name=\"", activity.getClass().getName().replace(activity.getPackageName(), ""), "\" android:supportsPictureInPicture=\"true\" > in AndroidManifest.xml"));
                    }
                    if (((ManifestActivity) activities.get(i6)).supportsPictureInPicture) {
                        break;
                    } else {
                        i6++;
                    }
                }
            }
            // BIND_NOTIFICATION_LISTENER_SERVICE needs a manifest service protected by that same
            // permission.
            if (PermissionHelper.containsPermission(permissions, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE") && manifest != null) {
                ArrayList services = (ArrayList) manifest.fifth;
                int i7 = 0;
                while (true) {
                    if (i7 >= services.size()) {
                        throw new IllegalArgumentException("No service registered permission attribute, please register <service android:permission=\"android.permission.BIND_NOTIFICATION_LISTENER_SERVICE\" > in AndroidManifest.xml");
                    }
                    if (TextUtils.equals(((ManifestService) services.get(i7)).permission, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
                        break;
                    } else {
                        i7++;
                    }
                }
            }
            // When BLUETOOTH_SCAN or NEARBY_WIFI_DEVICES is requested without fine location, each
            // such manifest entry must carry the neverForLocation flag. The first entry without it
            // throws, and the error quotes its maxSdkVersion attribute unless that value is
            // Integer.MAX_VALUE.
            if ((PermissionHelper.containsPermission(permissions, "android.permission.BLUETOOTH_SCAN") || PermissionHelper.containsPermission(permissions, "android.permission.NEARBY_WIFI_DEVICES")) && !PermissionHelper.containsPermission(permissions, "android.permission.ACCESS_FINE_LOCATION") && manifest != null) {
                for (ManifestPermission registered : (ArrayList<ManifestPermission>) manifest.second) {
                    if (PermissionHelper.equalsAny(registered.name, new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.NEARBY_WIFI_DEVICES"}) && (registered.flags & ManifestPermission.neverForLocation) == 0) {
                        String maxSdkAttribute;
                        if (registered.maxSdkVersion != Integer.MAX_VALUE) {
                            maxSdkAttribute = android.support.v4.media.a_2.q(new StringBuilder("android:maxSdkVersion=\""), "\" ", registered.maxSdkVersion);
                        } else {
                            maxSdkAttribute = "";
                        }
                        StringBuilder sb = new StringBuilder("If your app doesn't use ");
                        sb.append(registered.name);
                        sb.append(" to get physical location, please change the <uses-permission android:name=\"");
                        androidx.camera.video.q_2.B(sb, registered.name, "\" ", maxSdkAttribute, "/> node in the manifest file to <uses-permission android:name=\"");
                        androidx.camera.video.q_2.B(sb, registered.name, "\" android:usesPermissionFlags=\"neverForLocation\" ", maxSdkAttribute, "/> node, if your app need use ");
                        throw new IllegalArgumentException(android.support.v4.media.a_2.r(sb, registered.name, " to get physical location, also need to add android.permission.ACCESS_FINE_LOCATION permissions"));
                    }
                }
            }
            if (PermissionHelper.containsPermission(permissions, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") && !PermissionHelper.containsPermission(permissions, "android.permission.READ_MEDIA_IMAGES") && !PermissionHelper.containsPermission(permissions, "android.permission.READ_MEDIA_VIDEO")) {
                throw new IllegalArgumentException("You cannot request the android.permission.READ_MEDIA_VISUAL_USER_SELECTED permission alone. must add either android.permission.READ_MEDIA_IMAGES or android.permission.READ_MEDIA_VIDEO permission, or maybe both");
            }
            // targetSdkVersion must reach the version each permission needs: 33 for
            // READ_MEDIA_VISUAL_USER_SELECTED, 23 for the three Bluetooth permissions, otherwise
            // the value in the PermissionVersions table, or 0 for names the table lacks. Example:
            // a table entry of 33 with target 31 throws.
            Iterator it5 = permissions.iterator();
            while (it5.hasNext()) {
                String str3 = (String) it5.next();
                int requiredSdk;
                if (PermissionHelper.equalsPermission(str3, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                    requiredSdk = 33;
                } else if (PermissionHelper.equalsAny(str3, new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADVERTISE"})) {
                    requiredSdk = 23;
                } else {
                    Integer version = (Integer) PermissionVersions.minVersions.get(str3);
                    requiredSdk = version == null ? 0 : version.intValue();
                }
                if (context.getApplicationInfo().targetSdkVersion < requiredSdk) {
                    throw new IllegalStateException("Request " + str3 + " permission, The targetSdkVersion SDK must be " + requiredSdk + " or more, if you do not want to upgrade targetSdkVersion, please apply with the old permission");
                }
            }
            // An empty manifest permission list is rejected outright. After that, each non-special
            // permission and its companions are passed to checkRegistered along with the given SDK
            // bound.
            if (manifest != null) {
                ArrayList registeredPermissions = (ArrayList) manifest.second;
                if (registeredPermissions.isEmpty()) {
                    throw new IllegalStateException("No permissions are registered in the AndroidManifest.xml file");
                }
                int minSdkVersion = context.getApplicationInfo().minSdkVersion;
                Iterator it6 = permissions.iterator();
                while (it6.hasNext()) {
                    String str4 = (String) it6.next();
                    if (!PermissionHelper.containsPermission(PermissionVersions.specialPermissions, str4)) {
                        PermissionUtils.checkRegistered(Integer.MAX_VALUE, str4, registeredPermissions);
                        if (PermissionHelper.equalsPermission(str4, "android.permission.BODY_SENSORS_BACKGROUND")) {
                            PermissionUtils.checkRegistered(Integer.MAX_VALUE, "android.permission.BODY_SENSORS", registeredPermissions);
                        } else if (PermissionHelper.equalsPermission(str4, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                            if (context.getApplicationInfo().targetSdkVersion >= 31) {
                                PermissionUtils.checkRegistered(30, "android.permission.ACCESS_FINE_LOCATION", registeredPermissions);
                                PermissionUtils.checkRegistered(Integer.MAX_VALUE, "android.permission.ACCESS_COARSE_LOCATION", registeredPermissions);
                            } else {
                                PermissionUtils.checkRegistered(Integer.MAX_VALUE, "android.permission.ACCESS_FINE_LOCATION", registeredPermissions);
                            }
                        } else if (PermissionHelper.equalsPermission(str4, "com.android.permission.GET_INSTALLED_APPS")) {
                            PermissionUtils.checkRegistered(Integer.MAX_VALUE, "android.permission.QUERY_ALL_PACKAGES", registeredPermissions);
                        } else {
                            // Older-platform companions are checked only when minSdkVersion is
                            // below the version recorded for the permission. For example,
                            // minSdkVersion 26 with a table value of 33 for READ_MEDIA_IMAGES also
                            // requires READ_EXTERNAL_STORAGE, with bound 32.
                            Integer num = (Integer) PermissionVersions.minVersions.get(str4);
                            if (minSdkVersion >= (num != null ? num.intValue() : 0)) {
                                continue;
                            }
                            if (PermissionHelper.equalsAny(str4, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"})) {
                                PermissionUtils.checkRegistered(32, "android.permission.READ_EXTERNAL_STORAGE", registeredPermissions);
                            } else if (PermissionHelper.equalsPermission(str4, "android.permission.NEARBY_WIFI_DEVICES")) {
                                PermissionUtils.checkRegistered(32, "android.permission.ACCESS_FINE_LOCATION", registeredPermissions);
                            } else if (PermissionHelper.equalsPermission(str4, "android.permission.BLUETOOTH_SCAN")) {
                                PermissionUtils.checkRegistered(30, "android.permission.BLUETOOTH_ADMIN", registeredPermissions);
                                PermissionUtils.checkRegistered(30, "android.permission.ACCESS_FINE_LOCATION", registeredPermissions);
                            } else if (PermissionHelper.equalsPermission(str4, "android.permission.BLUETOOTH_CONNECT")) {
                                PermissionUtils.checkRegistered(30, "android.permission.BLUETOOTH", registeredPermissions);
                            } else if (PermissionHelper.equalsPermission(str4, "android.permission.BLUETOOTH_ADVERTISE")) {
                                PermissionUtils.checkRegistered(30, "android.permission.BLUETOOTH_ADMIN", registeredPermissions);
                            } else if (PermissionHelper.equalsPermission(str4, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                PermissionUtils.checkRegistered(29, "android.permission.READ_EXTERNAL_STORAGE", registeredPermissions);
                                PermissionUtils.checkRegistered(29, "android.permission.WRITE_EXTERNAL_STORAGE", registeredPermissions);
                            } else if (PermissionHelper.equalsPermission(str4, "android.permission.READ_PHONE_NUMBERS")) {
                                PermissionUtils.checkRegistered(25, "android.permission.READ_PHONE_STATE", registeredPermissions);
                            }
                        }
                    }
                }
            }
        }
        // When PermissionUtils.isAndroid13() is false, a newer permission pulls in its counterpart
        // if absent: NOTIFICATION_SERVICE for POST_NOTIFICATIONS, ACCESS_FINE_LOCATION for
        // NEARBY_WIFI_DEVICES, and READ_EXTERNAL_STORAGE for the three media permissions.
        if (!PermissionUtils.isAndroid13()) {
            if (PermissionHelper.containsPermission(permissions, "android.permission.POST_NOTIFICATIONS") && !PermissionHelper.containsPermission(permissions, "android.permission.NOTIFICATION_SERVICE")) {
                permissions.add("android.permission.NOTIFICATION_SERVICE");
            }
            if (PermissionHelper.containsPermission(permissions, "android.permission.NEARBY_WIFI_DEVICES") && !PermissionHelper.containsPermission(permissions, "android.permission.ACCESS_FINE_LOCATION")) {
                permissions.add("android.permission.ACCESS_FINE_LOCATION");
            }
            if ((PermissionHelper.containsPermission(permissions, "android.permission.READ_MEDIA_IMAGES") || PermissionHelper.containsPermission(permissions, "android.permission.READ_MEDIA_VIDEO") || PermissionHelper.containsPermission(permissions, "android.permission.READ_MEDIA_AUDIO")) && !PermissionHelper.containsPermission(permissions, "android.permission.READ_EXTERNAL_STORAGE")) {
                permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            }
        }
        // The same pattern, keyed on the isAndroid12, isAndroid11 and isAndroid10 checks, adds
        // fine location for BLUETOOTH_SCAN, the read/write pair for MANAGE_EXTERNAL_STORAGE, and
        // BODY_SENSORS for ACTIVITY_RECOGNITION.
        if (!PermissionUtils.isAndroid12() && PermissionHelper.containsPermission(permissions, "android.permission.BLUETOOTH_SCAN") && !PermissionHelper.containsPermission(permissions, "android.permission.ACCESS_FINE_LOCATION")) {
            permissions.add("android.permission.ACCESS_FINE_LOCATION");
        }
        if (PermissionHelper.containsPermission(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE") && !PermissionUtils.isAndroid11()) {
            if (!PermissionHelper.containsPermission(permissions, "android.permission.READ_EXTERNAL_STORAGE")) {
                permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            if (!PermissionHelper.containsPermission(permissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }
        if (!PermissionUtils.isAndroid10() && PermissionHelper.containsPermission(permissions, "android.permission.ACTIVITY_RECOGNITION") && !PermissionHelper.containsPermission(permissions, "android.permission.BODY_SENSORS")) {
            permissions.add("android.permission.BODY_SENSORS");
        }
        // If every permission, additions included, is already granted, onGranted(permissions,
        // true) fires at once and no UI is shown. The first permission not yet granted ends the
        // scan, and then the whole list goes to PermissionFragment.
        if (!permissions.isEmpty()) {
            Iterator it7 = permissions.iterator();
            String permission;
            do {
                if (!it7.hasNext()) {
                    callback.onGranted(permissions, true);
                    return;
                }
                permission = (String) it7.next();
            } while (PermissionIntents.delegate.isGranted(context, permission));
        }
        PermissionFragment.a(activity, permissions, interceptor, callback);
    }

    /**
     * Resumes a paused current snackbar by clearing its c flag and scheduling a new timeout; the
     * full duration starts again rather than the time that was left.
     */
    public final void resumeSnackbarTimeout(com.google.android.material.snackbar.d callback) {
        synchronized (this.primary) {
            if (isCurrentSnackbar(callback)) {
                com.google.android.material.snackbar.k_2 record = (com.google.android.material.snackbar.k_2) this.tertiary;
                if (record.c) {
                    record.c = false;
                    scheduleSnackbarTimeout(record);
                }
            }
        }
    }

    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            // Kind 6 turns a success into a completed task. On a failure accepted by zzach.zzc, it
            // makes sure the FirebaseAuth instance has a holder in field j, runs the action with
            // Boolean.FALSE, chains the caller's continuation and then a kind-7 dispatcher. Any
            // other failure becomes a failed task with the same exception.
            case 6:
                RecaptchaAction recaptchaAction = (RecaptchaAction) this.primary;
                FirebaseAuth firebaseAuth = (FirebaseAuth) this.secondary;
                String str = (String) this.tertiary;
                Continuation continuation = (Continuation) this.quaternary;
                if (!task.isSuccessful()) {
                    Exception exception = task.getException();
                    com.google.android.gms.common.internal.h0_2.h(exception);
                    if (zzach.zzc(exception)) {
                        if (Log.isLoggable("RecaptchaCallWrapper", 4)) {
                            String.valueOf(recaptchaAction);
                        }
                        ValueHolder existing;
                        synchronized (firebaseAuth) {
                            existing = firebaseAuth.j;
                        }
                        // A missing holder is created with a fresh map in its first slot, the app
                        // in the third, the auth instance in the fourth and a new provider in the
                        // fifth, then stored under the same lock.
                        if (existing == null) {
                            com.google.firebase.d app = firebaseAuth.a;
                            com.google.firebase.auth.internal.p_2 provider = new com.google.firebase.auth.internal.p_2();
                            ValueHolder created = new ValueHolder();
                            created.first = new HashMap();
                            created.third = app;
                            created.fourth = firebaseAuth;
                            created.fifth = provider;
                            synchronized (firebaseAuth) {
                                firebaseAuth.j = created;
                            }
                        }
                        ValueHolder recaptchaHolder;
                        synchronized (firebaseAuth) {
                            recaptchaHolder = firebaseAuth.j;
                        }
                        Task recaptchaTask = recaptchaHolder.runWithRecaptcha(str, Boolean.FALSE, recaptchaAction);
                        TaskDispatcher taskDispatcher = new TaskDispatcher(str, recaptchaHolder, recaptchaAction, continuation, 7, false);
                        return recaptchaTask.continueWithTask(continuation).continueWithTask(taskDispatcher);
                    }
                    String.valueOf(recaptchaAction);
                    exception.getMessage();
                    return Tasks.forException(exception);
                }
                return Tasks.forResult(task.getResult());
            default:
                // Kind 7 and all other kinds: when zzach.zzb accepts the failure, the action runs
                // once more with Boolean.TRUE and the same continuation is chained; otherwise the
                // original task is returned unchanged.
                if (!task.isSuccessful()) {
                    Exception exception2 = task.getException();
                    com.google.android.gms.common.internal.h0_2.h(exception2);
                    if (zzach.zzb(exception2)) {
                        task = ((ValueHolder) this.secondary).runWithRecaptcha((String) this.primary, Boolean.TRUE, (RecaptchaAction) this.tertiary).continueWithTask((Continuation) this.quaternary);
                    }
                }
                return task;
        }
    }

    /**
     * Posts the single timeout message for record on the main-looper Handler and replaces any
     * pending one. A duration of -2 means no timeout, -1 becomes 1500 ms, 0 and other non-positive
     * values become 2750 ms, and positive values are used as milliseconds.
     */
    public final void scheduleSnackbarTimeout(com.google.android.material.snackbar.k_2 record) {
        int duration = record.b;
        if (duration == -2) {
            return;
        }
        if (duration <= 0) {
            duration = duration == -1 ? 1500 : 2750;
        }
        Handler handler = (Handler) this.secondary;
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), duration);
    }

    /**
     * Serializes the arguments as one list through the mapper in secondary, encodes the text as
     * UTF-8 and passes the bytes to the connector in tertiary. A JsonMappingException surfaces as
     * SpotifyAppRemoteException, and nothing is sent.
     */
    public final void sendJsonMessage(Object[] objArr) throws SpotifyAppRemoteException {
        byte[] bytes;
        try {
            bytes = ((com.spotify.protocol.mappers.gson.a_2) this.secondary).a.l(Arrays.asList(objArr)).getBytes(Charset.forName("UTF-8"));
        } catch (JsonMappingException e) {
            throw new SpotifyAppRemoteException(e);
        }
        int length = bytes.length;
        Object obj = this.tertiary;
        ((com.spotify.android.appremote.internal.f) ((com.spotify.android.appremote.internal.d) obj)).a(bytes);
    }

    /**
     * Accepts at most one property-based creator; a second call throws and names both creators' a
     * values. creator.b(mapperConfig) runs before the store, so if it throws, primary stays unset.
     */
    public final void setPropertyCreator(MapperConfig mapperConfig, com.fasterxml.jackson.databind.introspect.g0 creator, String str) {
        if (((com.fasterxml.jackson.databind.introspect.g0) this.primary) != null) {
            throw new IllegalArgumentException(String.format("Conflicting property-based creators: already had %s creator %s, encountered another: %s", str, ((com.fasterxml.jackson.databind.introspect.g0) this.primary).a, creator.a));
        }
        creator.b(mapperConfig);
        this.primary = creator;
    }

    /**
     * Promotes the waiting record in quaternary to current and sends message 0 to the shared
     * Handler g.x. If the record's callback reference has been cleared, current is reset to null,
     * so no record whose callback is gone stays current.
     */
    public final void dismissPending() {
        com.google.android.material.snackbar.k_2 record = (com.google.android.material.snackbar.k_2) this.quaternary;
        if (record != null) {
            this.tertiary = record;
            this.quaternary = null;
            com.google.android.material.snackbar.d callback = (com.google.android.material.snackbar.d) record.a.get();
            if (callback != null) {
                Handler handler = com.google.android.material.snackbar.g.x;
                handler.sendMessage(handler.obtainMessage(0, callback.a));
            } else {
                this.tertiary = null;
            }
        }
    }

    /**
     * Writes three rapid-response model files for the str2-str3 pair into the translate model
     * directory. It then stores in primary, secondary and tertiary the paths of the three files
     * under directory str, or null for each file that is missing.
     */
    public final void loadTranslationModelFiles(String str, String str2, String str3) {
        TranslateJni translateJni = (TranslateJni) this.quaternary;
        com.google.mlkit.nl.translate.internal.e modelFiles = translateJni.d_3;
        com.android.billingclient.api.m_2 remoteConfig = modelFiles.d;
        File modelDir = modelFiles.c.d(com.google.mlkit.nl.translate.internal.d.c(str2, str3), ModelType.TRANSLATE, false);
        String languagePair = com.google.mlkit.nl.translate.internal.e.f(str2, str3);
        try {
            // Each file's content comes from the remote config value keyed by
            // nl_translate_rapid_response_ plus nmt, pbmt or stt, followed by the language pair.
            kotlin.collections.b0_2.F(modelDir);
            com.google.mlkit.nl.translate.internal.e.d(modelDir, com.google.mlkit.nl.translate.internal.e.b(str2, str3), ((zzvy) remoteConfig.b).zzf("nl_translate_rapid_response_nmt_".concat(languagePair)));
            com.google.mlkit.nl.translate.internal.e.d(modelDir, com.google.mlkit.nl.translate.internal.e.a(str2, str3), ((zzvy) remoteConfig.b).zzf("nl_translate_rapid_response_pbmt_".concat(languagePair)));
            com.google.mlkit.nl.translate.internal.e.d(modelDir, com.google.mlkit.nl.translate.internal.e.c(str2, str3), ((zzvy) remoteConfig.b).zzf("nl_translate_rapid_response_stt_".concat(languagePair)));
        } catch (IOException exception) {
            // A write failure is not thrown. It is logged as RAPID_RESPONSE_COULD_NOT_BE_WRITTEN
            // for an on-device translator load, tagged with both languages, and loading continues.
            zztc zztcVar = new zztc();
            zztcVar.zza(str2);
            zztcVar.zzb(str3);
            zzte zzteVarZzc = zztcVar.zzc();
            com.google.mlkit.nl.translate.internal.r_2 logger = modelFiles.b;
            zzva zzvaVar = logger.b;
            zzsc zzscVar = zzsc.RAPID_RESPONSE_COULD_NOT_BE_WRITTEN;
            zzoq zzoqVar = zzoq.ON_DEVICE_TRANSLATOR_LOAD;
            zzsb zzsbVar = new zzsb();
            zzsbVar.zze(zzteVarZzc);
            zzsbVar.zzg(zzscVar);
            zzor zzorVar = new zzor();
            zzorVar.zze(zzoo.TYPE_THICK);
            zzorVar.zzj(zzsbVar.zzj());
            zzup zzupVar = zzvd.zzf(zzorVar);
            logger.a.zzd(zzupVar, zzoqVar);
        }
        // The existence checks run whether or not the writes succeeded, and they look under str
        // rather than under the model directory.
        File file = new File(str, com.google.mlkit.nl.translate.internal.e.b(str2, str3));
        File file2 = new File(str, com.google.mlkit.nl.translate.internal.e.a(str2, str3));
        File file3 = new File(str, com.google.mlkit.nl.translate.internal.e.c(str2, str3));
        this.primary = !file.exists() ? null : file.getPath();
        this.secondary = !file2.exists() ? null : file2.getPath();
        this.tertiary = file3.exists() ? file3.getPath() : null;
    }
}
