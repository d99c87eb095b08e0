/*
 * Lets one object serve as many unrelated callbacks by wrapping a single delegate and casting it,
 * in each method, to the type that method needs. The delegate given at construction must therefore
 * match the methods a caller will invoke, or a ClassCastException follows. The kind value chooses
 * between branches in onFailed, onSuccess and build, while the other methods ignore it. Three
 * methods, c, i and k, share one pattern: they take the lock in the delegate's m field, update its
 * fields, hand off to a static helper on the same class, and release the lock whether that returns
 * or throws. Most of the rest forward their arguments or the delegate to a single library or app
 * call.
 */
package app.versioning;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.dashscope.aigc.generation.f;
import com.bumptech.glide.load.data.k_2;
import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.baselib.network.http.cronet.ICronetAppProvider;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.URLDispatcher;
import com.bytedance.frameworks.baselib.network.http.storeregion.StoreRegionBridge;
import com.bytedance.frameworks.baselib.network.http.storeregion.StoreRegionManager;
import com.bytedance.ttnet.cronet.CronetDataStorageAccess;
import com.bytedance.ttnet.i.c$c;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.introspect.e0_2;
import com.fasterxml.jackson.databind.introspect.f0_2;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.e1_2;
import com.google.android.gms.common.internal.h0_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.internal.j;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.auth.internal.zzbr;
import com.jieli.jl_rcsp.model.device.settings.v0.NetworkInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.locks.Lock;

import app.source.AssetFetcher;
import app.source.AssetSourceFactory;
import app.source.SourceLoader;
import app.source.SourceLoaderFactory;
import app.source.SourceLoaderRegistry;
import app.source.UriSourceFactory;
import app.source.UriSourceLoader;
import app.cachedsource.CachedSourceLoader;

import org.json.JSONObject;

import watchfile.WatchCallback;

import app.operation.PendingOperation;

import app.callback.CallbackDispatcher;
import app.items.ItemProvider;
import app.reflect.ReflectionUtil;
import app.telvavio.task.WatchListController;
import app.tnc.TncConfigManager;
import app.util.JLog;
import app.result.ResultCallback;
import app.error.RcspError;
import app.transfer.FileTransferTask;

/** One object implementing many callbacks; {@link #kind} selects the behaviour where they differ. */
public final class DelegateAdapter implements e0_2, e1_2, j, Continuation, com.google.gson.internal.j, ItemProvider, ResultCallback, SourceLoaderFactory, AssetSourceFactory, UriSourceFactory,
        WatchCallback, StoreRegionBridge {
    /**
     * Selects the branch: 10 and 16 pick special handling in onFailed and onSuccess, 13 and 14
     * pick the loader made by build, and any other value takes each method's default branch.
     */
    public final int kind;
    public static volatile DelegateAdapter instance;
    /**
     * The expected type depends on the method called: a List for getItemOrEmpty, a ContentResolver
     * for createFetcher(Uri), a Constructor for g, and so on.
     */
    public final Object delegate;
    public DelegateAdapter(Object object, int kind) {
        this.kind = kind;
        this.delegate = object;
    }
    /**
     * Creates its own delegate: kind 12 gives an ArrayDeque, kind 15 gives a CallbackDispatcher of
     * the type build's default branch needs, and any other kind gives an empty HashSet.
     */
    public DelegateAdapter(int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 12:
                delegate = new ArrayDeque<>();
                break;
            case 15:
                delegate = new CallbackDispatcher(13);
                break;
            default:
                delegate = new HashSet();
        }
    }
    /**
     * Returns the element at position from the delegate list, or an empty string when position is
     * negative or not below the size; with three items, both 3 and -1 give the empty string.
     */
    public Object getItemOrEmpty(int position) {
        if (position >= 0) {
            List delegate = (List) this.delegate;
            if (position < delegate.size()) {
                return delegate.get(position);
            }
        }
        return "";
    }
   /**
    * Under the lock, a null i takes the bundle itself, a non-null i has a non-null bundle merged
    * in with putAll, and a null bundle leaves i as it is. It then sets j to ConnectionResult.e and
    * runs the static m helper before unlocking.
    */
   @Override
   public void c(Bundle bundle) {
       com.google.android.gms.common.api.internal.c0_2 delegate = (com.google.android.gms.common.api.internal.c0_2) this.delegate;
       Lock lock = delegate.m;
       Lock lock2 = delegate.m;
       lock.lock();
       try {
           Bundle bundle2 = delegate.i;
           if (bundle2 == null) {
               delegate.i = bundle;
           } else if (bundle != null) {
               bundle2.putAll(bundle);
           }
           delegate.j = ConnectionResult.e;
           com.google.android.gms.common.api.internal.c0_2.m(delegate);
           // The lock is released on this path or in the catch, which rethrows so callers still
           // see the failure.
           lock2.unlock();
       } catch (Throwable th) {
           lock2.unlock();
           throw th;
       }
   }

    /**
     * Kind 10 logs a warning and moves the watch controller to its next step, and kind 16 fails
     * the transfer with the error's code and message. Any other kind stores the error on the
     * pending operation before advance() runs, so it is already set when advancing.
     */
    @Override
    public void onFailed(RcspError rcspError) {
        switch (kind) {
            case 10:
                org.bouncycastle.jcajce.util.a_2 delegate = (org.bouncycastle.jcajce.util.a_2) this.delegate;
                JLog.logWarn(((WatchListController) delegate.b).tag, "init" + "#" + "queryNetworkInfo", "onFailed ---> " + rcspError);
                ((WatchListController) delegate.b).nextStep();
                break;
            case 16:
                int code = rcspError.code;
                ((FileTransferTask) this.delegate).fail(code, rcspError.message);
                break;
            default:
                PendingOperation delegate1 = (PendingOperation) this.delegate;
                delegate1.error = rcspError;
                delegate1.advance();
        }
    }


    /**
     * The first branch runs only while l is false, and it sets l to true. A repeat call with k
     * still reporting U() true therefore takes the else branch, which clears l and passes cause
     * and flag to the static l helper.
     */
    @Override
    public void i(int cause, boolean flag) {
        com.google.android.gms.common.api.internal.c0_2 delegate = (com.google.android.gms.common.api.internal.c0_2) this.delegate;
        Lock lock = delegate.m;
        Lock lock2 = delegate.m;
        lock.lock();
        try {
            if (!delegate.l && delegate.k != null && delegate.k.U()) {
                delegate.l = true;
                delegate.e.j(cause);
            } else {
                delegate.l = false;
                com.google.android.gms.common.api.internal.c0_2.l(delegate, cause, flag);
            }
            lock2.unlock();
        } catch (Throwable th) {
            lock2.unlock();
            throw th;
        }
    }


    /**
     * Each branch casts result to Boolean, so a non-Boolean result throws ClassCastException
     * whatever the kind.
     */
    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 10:
                Boolean initResult = (Boolean) result;
                WatchListController controller = (WatchListController) ((org.bouncycastle.jcajce.util.a_2) this.delegate).b;
                // Reads the stored network info for the manager's current target device. If isInit
                // is false the controller only moves to its next step; otherwise the info is
                // applied.
                NetworkInfo info = controller.deviceInfoStore.get(controller.manager.getTargetDevice()).networkInfo;
                JLog.logDebug(((WatchListController) ((org.bouncycastle.jcajce.util.a_2) this.delegate).b).tag, "init" + "#" + "queryNetworkInfo",
                        info + ", isInit = " + ((WatchListController) ((org.bouncycastle.jcajce.util.a_2) this.delegate).b).isInit);
                if (!((WatchListController) ((org.bouncycastle.jcajce.util.a_2) this.delegate).b).isInit) {
                    ((WatchListController) ((org.bouncycastle.jcajce.util.a_2) this.delegate).b).nextStep();
                } else {
                    WatchListController.applyNetworkInfo((WatchListController) ((org.bouncycastle.jcajce.util.a_2) this.delegate).b, info);
                }
                break;
            case 16:
                Boolean transferResult = (Boolean) result;
                FileTransferTask delegate = (FileTransferTask) this.delegate;
                // The transfer is marked complete before the result code 0 is reported.
                delegate.complete();
                delegate.notifyResult(0);
                break;
            default:
                Boolean operationResult = (Boolean) result;
                ((PendingOperation) this.delegate).advance();
        }
    }
    /**
     * Follows the same lock pattern as c, but stores the given result in j instead of
     * ConnectionResult.e and does no bundle handling before running the static m helper.
     */
    @Override
    public void k(ConnectionResult connectionResult) {
        com.google.android.gms.common.api.internal.c0_2 delegate = (com.google.android.gms.common.api.internal.c0_2) this.delegate;
        Lock lock = delegate.m;
        Lock lock2 = delegate.m;
        lock.lock();
        try {
            delegate.j = connectionResult;
            com.google.android.gms.common.api.internal.c0_2.m(delegate);
            lock2.unlock();
        } catch (Throwable th) {
            lock2.unlock();
            throw th;
        }
    }


    /**
     * Passes the uri together with the delegate, which must be a ContentResolver.
     */
    @Override
    public com.bumptech.glide.load.data.e createFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.a_2(uri, (ContentResolver) delegate, 0);
    }

    /**
     * Ignores both the delegate and kind, building only from its arguments.
     */
    @Override
    public com.bumptech.glide.load.data.e createFetcher(AssetManager assetManager, String assetPath) {
        return new k_2(assetManager, assetPath, 1);
    }

    /**
     * Kind 13 gives an AssetFetcher over the delegate AssetManager, and kind 14 gives a
     * UriSourceLoader; both receive this object as their factory. Other kinds wrap the delegate,
     * which must then be a CallbackDispatcher, in a CachedSourceLoader. The registry argument is
     * never read.
     */
    @Override
    public SourceLoader build(SourceLoaderRegistry key) {
        switch (kind) {
            case 13:
                return new AssetFetcher((AssetManager) delegate, this);
            case 14:
                return new UriSourceLoader(this);
            default:
                return new CachedSourceLoader((CallbackDispatcher) delegate);
        }
    }
    @Override
    public void sendFeedbackLog(String category, String metric) {
        ((ICronetAppProvider) delegate).sendAppMonitorEvent(category, metric);
    }

    /**
     * Calls the no-argument constructor on every call and turns each checked failure into a
     * RuntimeException. For InvocationTargetException the cause is the constructor's own exception
     * rather than the wrapper.
     */
    @Override
    public Object g() {
        Constructor delegate = (Constructor) this.delegate;
        try {
            return delegate.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtil.constructorToString(delegate) + "' with no args", e);
        } catch (InvocationTargetException e2) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtil.constructorToString(delegate) + "' with no args", e2.getCause());
        } catch (IllegalAccessException e3) {
            f support = ReflectionUtil.helper;
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3);
        }
    }

    @Override
    public Object h(AnnotatedMember annotatedMember) {
        return ((f0_2) this.delegate).d.findViews(annotatedMember);
    }

    /**
     * On success, runs the delegate action on the client the task produced. On failure, a zzbr
     * exception becomes an already completed task, so the chain does not fail; any other exception
     * yields a failed task carrying it.
     */
    @Override
    public Object then(Task task) {
        if (task.isSuccessful()) {
            return ((RecaptchaTasksClient) task.getResult()).executeTask((RecaptchaAction) delegate);
        }
        Exception exception = task.getException();
        h0_2.h(exception);
        if (exception instanceof zzbr) {
            if (Log.isLoggable("RecaptchaHandler", 4)) {
                exception.getMessage();
            }
            return Tasks.forResult("");
        }
        return Tasks.forException(exception);
    }

    /**
     * Returns true only when a remote update is started. Local data is applied only when both data
     * and the manager's config exist; before parsing, the config's d field and the dispatcher's
     * test setting are reset. Example: data null with needUpdateTnc true leaves updated false, so
     * a TTREGION update is requested and true is returned. Data that applies successfully returns
     * false in either case.
     */
    @Override
    public boolean updateTncConfig(JSONObject data, String etag, String tncAttr, boolean needUpdateTnc) {
        boolean updated;
        TncConfigManager manager = TncConfigManager.getInstance();
        Logger.d("TNCManager", "data: " + data + " etag: " + etag + " tncAttr: " + tncAttr + " needUpdateTnc: " + needUpdateTnc);
        if (data == null || manager.tncConfig == null) {
            updated = false;
        } else {
            manager.tncConfig.d = "";
            URLDispatcher.inst().setTncAbTest("");
            updated = manager.tncConfig.b(data, c$c.TTSERVER, etag, System.currentTimeMillis());
        }
        if (updated) {
            StoreRegionManager.inst().setReceivedTNCRegionConfig();
        }
        // Fall back to a remote update when one is requested and the local data was not applied.
        if (!needUpdateTnc || updated) {
            return false;
        }
        Logger.d("TNCManager", "doUpdateRemote tnc");
        manager.requestUpdate(c$c.TTREGION, true);
        return true;

    }

    /**
     * Passes all five values on unchanged to the storage access singleton.
     */
    @Override
    public void onStoreIdcChanged(String storeIdc, String storeRegion, String regionSource, String sourceType, String extra) {
        CronetDataStorageAccess.inst().onStoreIdcChanged(storeIdc, storeRegion, regionSource, sourceType, extra);
    }
}
