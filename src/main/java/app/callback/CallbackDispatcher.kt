/*
 * Implements one class that acts as many listeners and providers, with the integer kind, fixed at
 * construction, deciding which object target holds and how each callback treats it. Constructors
 * either store a caller's target, build a default target from kind, or fix kind themselves for a
 * view overlay (5) or an OkHttp-internal object (14). getInstance keeps one lazily created shared
 * instance whose target is a concurrent map. Every callback casts target to the type it expects,
 * so a method must only be called on an instance whose target matches, or the cast throws
 * ClassCastException. Handshake callbacks post results onto the callbacks' handler, while onFailed
 * and onSuccess branch on kind 9, 18 or any other value.
 */
package app.callback

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView

import androidx.collection.ArrayMap
import androidx.core.view.WindowInsetsCompat

import com.android.billingclient.api.m_2
import com.android.billingclient.api.s0_2
import com.android.billingclient.api.s_2
import com.android.billingclient.api.u_2
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.bumptech.glide.manager.j
import com.fasterxml.jackson.databind.introspect.AnnotatedMember
import com.fasterxml.jackson.databind.introspect.e0_2
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.Flag
import com.google.android.gms.internal.mlkit_translate.zzoe
import com.google.android.gms.internal.mlkit_translate.zzoq
import com.google.android.gms.internal.mlkit_translate.zzor
import com.google.android.gms.internal.mlkit_translate.zzoz
import com.google.android.gms.internal.mlkit_translate.zzvd
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.internal.f0_2
import com.google.mlkit.nl.translate.internal.g
import com.just.agentweb.AgentWeb.SecurityType
import com.just.agentweb.R.layout
import com.just.agentweb.WebParentLayout
import com.just.agentweb.h_2
import com.just.agentweb.i
import com.ss.android.ttvecamera.c0_2
import com.ttnet.org.chromium.net.impl.d0_2
import com.ttnet.org.chromium.net.impl.g0

import app.connection.HandshakeCall
import app.connection.HandshakeRequest
import app.device.DeviceEventHandler
import app.diagnostics.FileTransferTask
import app.event.AdapterStatusEvent
import app.handshake.HandshakeCallbacks
import app.handshake.HandshakeResult
import app.holder.MultiRoleHolder
import app.operation.WatchOperation
import app.operation.WatchOperator
import app.provider.ConfigProvider
import app.telvavio.RcspError
import app.result.ResultCallback
import app.scheduling.SchedulingConfig
import app.scheduling.SchedulingModule
import app.tasks.TaskScheduler
import app.threading.ThreadEndListener
import app.time.Clock
import app.time.TimeSources
import watchfile.WatchFileService
import app.web.DefaultWebHandler
import math.galois.GaloisField
import watchfile.WatchCallback
import watchfile.WatchFileSystem

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.channels.Channels
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import okhttp3.Response

/**
 * Shared callback whose [target] and behaviour are selected by [kind].
 */
class CallbackDispatcher : j, e0_2, com.google.android.material.internal.e0_2, OnCompleteListener<Boolean>, g0,
    ResultCallback, ThreadEndListener, com.google.android.datatransport.runtime.dagger.internal.b,
    WatchCallback {

    /**
     * Selects the role. onFailed and onSuccess branch on 9, 18 and everything else, toString
     * checks for 2, and the single-int constructor checks 13 to 17. The value never changes after
     * construction.
     */
    val kind: Int
    /**
     * Role-specific object that each callback casts to its expected type. It stays null after the
     * (kind, flag) constructor until it is assigned, as getInstance does.
     */
    var target: Any? = null

    /**
     * Stores only kind. flag is ignored and target stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind to 5 and keeps the view's overlay rather than the view itself.
     */
    constructor(view: View) {
        kind = 5
        target = view.overlay
    }

    /**
     * Builds a default target from kind. 13 gets an AdapterStatusEvent with 500L, 15 gets the
     * shared time source, 16 and 17 each get a newly created object, and any other value,
     * including 0, gets the shared GaloisField instance.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            13 -> AdapterStatusEvent(500L)
            15 -> TimeSources.shared
            16 -> org.chromium.c_2().also { it.a = false }
            17 -> u_2(14)
            else -> GaloisField.instance
        }
    }

    /**
     * Fixes kind to 14 and builds the target from OkHttp's internal connection package, using the
     * shared TaskScheduler and the three arguments as given.
     */
    constructor(maxIdleConnections: Int, keepAliveDuration: Long, timeUnit: TimeUnit) {
        kind = 14
        target = okhttp3.internal.connection.k_2(
            TaskScheduler.instance,
            maxIdleConnections,
            keepAliveDuration,
            timeUnit
        )
    }

    companion object {
        @JvmField
        var instance: CallbackDispatcher? = null

        /**
         * Returns the shared instance, creating it with an empty concurrent map on first use.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): CallbackDispatcher {
            // getInstance is synchronized on the companion, so concurrent first calls create
            // exactly one instance and every later call returns that same object.
            if (instance == null) {
                val dispatcher = CallbackDispatcher(0, false)
                // The (kind, flag) constructor leaves target null, so the map is assigned here.
                // Callbacks that cast target to another type would throw on this instance.
                dispatcher.target = ConcurrentHashMap<Any?, Any?>()
                instance = dispatcher
            }
            return instance!!
        }

    }

    /**
     * Posts a failure task for [request] on the handshake callbacks' handler.
     */
    fun onFailure(
        request: HandshakeRequest,
        attempt: Int,
        error: String?
    ) {
        // The cast requires this dispatcher to have been built with HandshakeCallbacks as its
        // target.
        val callbacks = target as HandshakeCallbacks
        val httpRequest = request.request
        // Falls back to the empty string when the request or its nested field is null.
        val uri: String? = if (httpRequest?.a != null) httpRequest.a.i else ""
        val task = c0_2(2, this, request, uri, error)
        // Posting moves the failure handling off the caller's thread and onto the thread of the
        // callbacks' handler.
        callbacks.handler.post(task)
    }

    /**
     * Maps the server's handshake status to a message and posts the result on the callbacks' handler.
     */
    fun onHandshakeResult(
        handshakeRequest: HandshakeCall,
        e: Throwable?,
        handshakeResponse: Response?
    ) {
        val callbacks = target as HandshakeCallbacks

        val httpRequest = (handshakeRequest as HandshakeRequest).request
        val uri: String? = if (httpRequest?.a != null) httpRequest.a.i else ""
        // -1 marks that no usable status was read. A missing response, a missing header
        // (parseInt(null) throws) or a non-numeric value all end at -1, and -1 matches no message
        // below.
        var serverCode = -1
        if (null != handshakeResponse) {
            val temp1 = handshakeResponse.header("Handshake-Status")
            try {
                // Example: a header value of "413" gives serverCode 413 and later the message "the
                // device already connected". A value of "abc" throws, is caught, and resets the
                // code to -1.
                serverCode = Integer.parseInt(temp1)
            } catch (e1: Throwable) {
                serverCode = -1
            }
        }

        val serverHandshakeHandler =
            callbacks.responseParser

        var serverHandshakeMsg: String? = ""
        // Codes not listed here, including -1, leave the message as initialised, so the exception
        // fallback below decides the text.
        when (serverCode) {
            0 -> serverHandshakeMsg = "success"
            404 -> serverHandshakeMsg = "uri not found"
            409 -> serverHandshakeMsg = "fpid not registered"
            410 -> serverHandshakeMsg = "invalid device id"
            411 -> serverHandshakeMsg = "appid not registered"
            412 -> serverHandshakeMsg = "websocket protocol not support"
            413 -> serverHandshakeMsg = "the device already connected"
            414 -> serverHandshakeMsg = "server can't accept more connection,try again later"
            415 -> serverHandshakeMsg = "device was blocked"
            416 -> serverHandshakeMsg = "parameter error"
            417 -> serverHandshakeMsg = "authentication failed"
            510 -> serverHandshakeMsg = "server internal error"
            511 -> serverHandshakeMsg = "server is busy，try again later"
            512 -> serverHandshakeMsg = "server is shutting down"
            513 -> serverHandshakeMsg = "auth server is error"
            514 -> serverHandshakeMsg = "auth return error"
        }

        // When the helper's check holds for the looked-up message, the text comes from the
        // exception instead. It uses the exception's message, or its full stack trace when the
        // same check holds for that message.
        if (com.bytedance.common.utility.a_2.b(serverHandshakeMsg)) {
            serverHandshakeMsg =
                if (com.bytedance.common.utility.a_2.b(e!!.message)) Log.getStackTraceString(e) else e.message
        }

        // The response is parsed before it is closed, because closing an OkHttp response releases
        // its body.
        val logFetcher = serverHandshakeHandler.parse(handshakeResponse)
        if (null != handshakeResponse) {
            // Close errors are swallowed so that the result is still posted.
            try {
                handshakeResponse.close()
            } catch (e1: Throwable) {
                // closing failures are ignored
            }
        }
        // Bundles the uri, code, message, request and parsed result. The bundle is posted rather
        // than run inline, so listeners run on the handler's thread.
        val task = HandshakeResult(
            this,
            uri,
            serverCode,
            serverHandshakeMsg,
            handshakeRequest,
            logFetcher
        )
        callbacks.handler.post(
            task
        )
    }

    override fun clearThread(i: Long) {
        // Clears the service's stored thread only when the ending thread's id equals it. A newer
        // thread stored since then is left in place.
        val loginCallback: s_2 = target as s_2
        val thread = (loginCallback.c as WatchFileService).thread
        if (thread != null && thread.id == i) {
            (loginCallback.c as WatchFileService).thread = null
        }
    }

    override fun e(
        v: View?,
        insets: WindowInsetsCompat,
        initialPadding: f0_2?
    ): WindowInsetsCompat? {

        // The bottom inset is stored whenever bottom padding is enabled, but only a real change in
        // the left or right inset triggers the relayout below.
        val bottomAppBar = target as BottomAppBar
        if (bottomAppBar.paddingBottomSystemWindowInsets) {
            bottomAppBar.bottomInset = insets.systemWindowInsetBottom
        }
        var leftInsetsChanged = false
        if (bottomAppBar.paddingLeftSystemWindowInsets) {
            leftInsetsChanged = bottomAppBar.leftInset != insets.systemWindowInsetLeft
            bottomAppBar.leftInset = insets.systemWindowInsetLeft
        }
        var rightInsetsChanged = false
        if (bottomAppBar.paddingRightSystemWindowInsets) {
            rightInsetsChanged = bottomAppBar.rightInset != insets.systemWindowInsetRight
            bottomAppBar.rightInset = insets.systemWindowInsetRight
        }

        // A side inset change alters the usable width, so running animations are cancelled before
        // the cutout, FAB translation and action menu position are recomputed. Example: a left
        // inset going from 0 to 24 sets leftInsetsChanged and runs all three.
        if (leftInsetsChanged || rightInsetsChanged) {
            bottomAppBar.cancelAnimations()
            bottomAppBar.setCutoutStateAndTranslateFab()
            bottomAppBar.setActionMenuViewPosition()
        }
        // Returns the insets unchanged, so they are not consumed here.
        return insets
    }

    /**
     * Writes 1 for enabled or 0 for disabled into an AtomicInteger held by the target, which must
     * be a u_2.
     */
    fun setEnabled(enabled: Boolean) {
        val lWCallback = target as u_2
        (lWCallback.b as AtomicInteger).set(if (enabled) 1 else 0)
    }

    override fun toString(): String {
        // Only kind 2 appends the fragment, and for that kind the fragment must be the target.
        // Every other kind uses the default Object string.
        return if (kind == 2) { //SupportRequestManagerFragment
            super.toString() + "{fragment=" + (target as SupportRequestManagerFragment) + "}"
        } else super.toString()
    }

    /**
     * Builds the web page holder from the configured builder and attaches its layout.
     */
    fun openWebPage(): s0_2 {
        // The target supplies the activity, parent view, flags, layout, params, tip and web view
        // that are copied into the builder below.
        val agentWeb = target as com.just.agentweb.c_2
        // Starts from a fresh builder: an empty ArrayMap, DEFAULT_CHECK, two flags set true and -1
        // as an index. Later steps overwrite several of these.
        val agentBuilder = com.just.agentweb.e()
        agentBuilder.d_3 = null
        agentBuilder.f = ArrayMap()
        agentBuilder.h = null
        agentBuilder.i = SecurityType.DEFAULT_CHECK
        agentBuilder.j = null
        agentBuilder.k = null
        agentBuilder.l = null
        agentBuilder.m = true
        agentBuilder.n = true
        agentBuilder.o = -1
        agentBuilder.p = null
        val activity = agentWeb.a
        agentBuilder.a =
            activity
        val parentView = agentWeb.b
        val isUseParentView = agentWeb.c
        val readyLayout = agentWeb.d
        val parmas = agentWeb.e
        val textTip = agentWeb.f
        val webView = agentWeb.h
        val parentViewIndex: com.just.agentweb.c0_2
        // Only the first branch copies parmas and textTip and sets c true. The second branch
        // stores -1 where the first stores parmas.
        if (isUseParentView) {
            parentViewIndex = com.just.agentweb.c0_2()
            val parentView1 = parentViewIndex
            parentView1.h = false
            parentView1.k = null
            parentView1.l = 1
            parentView1.a = activity
            parentView1.b = parentView
            parentView1.c = true
            parentView1.d = -1
            parentView1.f = parmas
            parentView1.e = readyLayout
            parentView1.g_2 = textTip
            parentView1.j = webView
        } else {
            parentViewIndex = com.just.agentweb.c0_2()
            val parentViewIndex1 = parentViewIndex
            parentViewIndex1.f = -1
            parentViewIndex1.h = false
            parentViewIndex1.k = null
            parentViewIndex1.l = 1
            parentViewIndex1.a = activity
            parentViewIndex1.b = parentView
            parentViewIndex1.c = false
            parentViewIndex1.d = -1
            parentViewIndex1.e = readyLayout
            parentViewIndex1.j = webView
        }
        agentBuilder.b = parentViewIndex
        agentBuilder.e = null
        // The builder's d_3 points at the builder itself, so datas below reads this builder's own
        // ArrayMap.
        agentBuilder.d_3 = agentBuilder
        agentBuilder.c = null
        // The security type taken from the target replaces the DEFAULT_CHECK set earlier.
        agentBuilder.i = agentWeb.g
        val v = parentViewIndex.e
        // Both branches above set h false, so this setup runs on every call. h is set true before
        // the layout is attached.
        if (!parentViewIndex.h) {
            val hostActivity = parentViewIndex.a
            // Only Android P and later take this path, since WebView.setDataDirectorySuffix exists
            // from API 28.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Resolve the current process name: /proc cmdline, then running processes, then ActivityThread.
                var processName: String?
                try {
                    // Reads /proc/<pid>/cmdline. The trim removes trailing characters up to and
                    // including space, NUL terminators among them. Any exception, such as a null
                    // line, leaves an empty name.
                    val cmdlinePath = "/proc/" + android.os.Process.myPid() + "/cmdline"
                    val reader = BufferedReader(FileReader(File(cmdlinePath)))
                    processName = reader.readLine().trim { it <= ' ' }
                    reader.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    processName = ""
                }
                if (TextUtils.isEmpty(processName)) {
                    // Second source: the running process entry whose pid equals ours. A missing
                    // service, a null or empty list, or no match all yield the empty string.
                    val systemService = hostActivity.getSystemService("activity") as ActivityManager?
                    processName = run lookup@{
                        if (systemService != null) {
                            val runningAppProcesses = systemService.runningAppProcesses
                            if (runningAppProcesses != null && runningAppProcesses.size != 0) {
                                val myPid = android.os.Process.myPid()
                                for (info in runningAppProcesses) {
                                    if (info.pid == myPid) {
                                        val name = info.processName
                                        if (name != null) {
                                            return@lookup name
                                        }
                                    }
                                }
                            }
                        }
                        ""
                    }
                    if (TextUtils.isEmpty(processName)) {
                        // Last source: getProcessName called on ActivityThread through reflection.
                        // Any exception leaves the empty string.
                        var reflectedName: String? = ""
                        try {
                            val applicationContext = hostActivity.applicationContext as Application
                            val field = applicationContext.javaClass.getField("mLoadedApk")
                            field.isAccessible = true
                            val loadedApk = field.get(applicationContext)
                            val declaredField = loadedApk.javaClass.getDeclaredField("mActivityThread")
                            declaredField.isAccessible = true
                            val activityThread = declaredField.get(loadedApk)
                            reflectedName = activityThread.javaClass.getDeclaredMethod("getProcessName")
                                .invoke(activityThread) as String?
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        processName = reflectedName
                    }
                }
                // Only a process whose name differs from the package name gets a suffix, which
                // keeps its WebView data apart from the main process. Exceptions, such as the one
                // thrown once a WebView already exists in the process, are logged and ignored.
                if (hostActivity.applicationContext.packageName != processName) {
                    try {
                        WebView.setDataDirectorySuffix(processName!!)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            parentViewIndex.h = true
            // With no parent, the new layout becomes the activity's content view. Otherwise it is
            // added to the parent with params v, at index d unless d is -1. Both branches above
            // set d to -1, so it is appended at the end.
            if (parentViewIndex.b == null) {
                parentViewIndex.k = parentViewIndex.a()
                hostActivity.setContentView(parentViewIndex.k)
            } else {
                if (parentViewIndex.d == -1) {
                    parentViewIndex.k = parentViewIndex.a()
                    parentViewIndex.b.addView(
                        parentViewIndex.k,
                        v
                    )
                } else {
                    parentViewIndex.k = parentViewIndex.a()
                    parentViewIndex.b.addView(
                        parentViewIndex.k,
                        parentViewIndex.d,
                        v
                    )
                }
            }
        }
        val securitySettingInAppUrlSchema =
            parentViewIndex.j
        // Wraps the web view in a holder of role 9. Its second slot is cleared and then set
        // straight away.
        val permissionInterceptor = MultiRoleHolder(9)
        permissionInterceptor.instance = securitySettingInAppUrlSchema
        permissionInterceptor.second = null
        permissionInterceptor.second = com.bytedance.common.wschannel.client.a_2(5)
        Handler(Looper.getMainLooper())
        agentBuilder.k = permissionInterceptor
        val b = agentBuilder.b.k
        // Only a WebParentLayout gets a listener manager and the error layout. The synchronized
        // flag check ensures the manager's setup call runs at most once per manager.
        if (b is WebParentLayout) {
            val mWebParentLayout = b
            val webListenerManager = i()
            mWebParentLayout.a = webListenerManager
            val mActivity: Activity = mWebParentLayout.context as Activity
            synchronized(webListenerManager) {
                if (!webListenerManager.a) {
                    webListenerManager.a = true
                    webListenerManager.a(mWebParentLayout, mActivity)
                }
            }
            // Sets the agentweb_error_page layout id before setErrorView is called with null.
            mWebParentLayout.c = -1
            mWebParentLayout.b = layout.agentweb_error_page
            mWebParentLayout.setErrorView(null)
        }
        val webSettings = agentBuilder.b.j
        val datas = agentBuilder.d_3.f
        val securityType = agentBuilder.i
        agentBuilder.m = agentWeb.i
        agentBuilder.n = agentWeb.j
        // Holds weak references to the builder and its activity, so storing this object in the
        // builder's own map under "agentWeb" does not keep the activity reachable.
        val agentWebtotalircle3 = h_2()
        agentWebtotalircle3.a = null
        agentWebtotalircle3.b = null
        agentWebtotalircle3.a =
            WeakReference(agentBuilder)
        agentWebtotalircle3.b =
            WeakReference(agentBuilder.a)
        agentBuilder.f.put("agentWeb", agentWebtotalircle3)
        // h was reset to null earlier, so a DefaultWebHandler of role 7 is always installed here.
        if (agentBuilder.h == null) {
            val l = agentBuilder.b.l
            agentBuilder.h = DefaultWebHandler(7)
        }

        if (datas != null && securityType == SecurityType.STRICT_CHECK) {
            datas.isEmpty()
        }

        val p = agentBuilder

        // Returns a new object wrapping the fully configured builder.
        val agentWebApi = s0_2(4, false)
        agentWebApi.b = false
        agentWebApi.c = p
        return agentWebApi
    }

    /**
     * Logs to ML Kit's translate logger whether the remote model is downloaded, tagging the event
     * BASE_TRANSLATE. task.result throws if the task did not succeed.
     */
    override fun onComplete(task: Task<Boolean>) {
        val translator = target as g
        val result = task.result as Boolean
        val logEvent = zzor()
        val modelOptions = zzoe()
        modelOptions.zzb(zzoz.BASE_TRANSLATE)
        modelOptions.zza(result)
        logEvent.zzh(modelOptions.zzc())
        val eventData = zzvd.zzf(logEvent)
        translator.a.zzd(eventData, zzoq.REMOTE_MODEL_IS_DOWNLOADED)
    }

    /**
     * Builds the scheduling module with one config per priority: DEFAULT at 30000 ms, HIGHEST at
     * 1000 ms, and VERY_LOW at 86400000 ms gated on DEVICE_IDLE. Each config has a second value of
     * one day.
     */
    override fun get_2(): Any? {
        val b = (target as ConfigProvider).get() as Clock?
        val schedulingConfigs =
            HashMap<Priority, SchedulingConfig>()

        val defaultFlags: Set<Flag>? = Collections.emptySet()
        if (defaultFlags == null) {
            throw NullPointerException("Null flags")
        }
        schedulingConfigs[Priority.DEFAULT] = SchedulingConfig(30000L, 86400000L, defaultFlags)

        val highestFlags: Set<Flag>? = Collections.emptySet()
        if (highestFlags == null) {
            throw NullPointerException("Null flags")
        }
        schedulingConfigs[Priority.HIGHEST] = SchedulingConfig(1000L, 86400000L, highestFlags)

        if (Collections.emptySet<Flag>() == null) {
            throw NullPointerException("Null flags")
        }
        val veryLowFlags: Set<Flag>? = Collections.unmodifiableSet(
            HashSet(
                Arrays.asList(
                    *arrayOf<Flag>(
                        Flag.DEVICE_IDLE
                    )
                )
            )
        )
        if (veryLowFlags == null) {
            throw NullPointerException("Null flags")
        }
        schedulingConfigs[Priority.VERY_LOW] = SchedulingConfig(86400000L, 86400000L, veryLowFlags)

        // The clock comes from the ConfigProvider target and is required, so a null clock throws
        // before the module is built.
        if (b == null) {
            throw NullPointerException("missing required property: clock")
        }
        // This check passes only when the three entries added above cover every Priority value.
        if (schedulingConfigs.keys.size < Priority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any, Any>()
        return SchedulingModule(b, schedulingConfigs)
    }

    /**
     * Looks up object-id info for the member and, only when it is found, refines it with
     * findObjectReferenceInfo. Otherwise it returns null.
     */
    override fun h(member: AnnotatedMember?): Any? {
        val ai = target as com.fasterxml.jackson.databind.introspect.f0_2
        val info = ai.d.findObjectIdInfo(member)
        return if (info != null) ai.d.findObjectReferenceInfo(member, info) else info
    }

    /**
     * Routes the error code by kind: 9 finishes the watch operation, 18 fails the file transfer
     * and also passes the message, and any other kind notifies the device handler. error must be
     * non-null for every kind.
     */
    override fun onFailed(error: RcspError?) {
        when (kind) {
            9 -> {
                val code = error!!.code
                (target as WatchOperation).finish(code)
            }
            18 -> {
                val code = error!!.code
                (target as FileTransferTask).fail(code, error.message)
            }
            else -> {
                val code = error!!.code
                (target as DeviceEventHandler).notifyFailed(code)
            }
        }
    }

    override fun onSuccess(param: Any?) {
        when (kind) {
            9 -> {
                // Each branch casts param to Boolean?, so a non-Boolean argument throws
                // ClassCastException even where the value is not used.
                param as Boolean?
                val operation = target as WatchOperation
                val manager = operation.manager as WatchFileSystem<*>
                // A WatchFileService manager with operation type 1 ends the operation with its
                // pending code. Any other case runs execute(true, ...) with the operation's
                // callback.
                if (manager is WatchFileService && operation.type == 1) {
                    operation.finish(operation.pendingCode)
                } else {
                    (manager as WatchOperator).execute(true, operation.callback as u_2)
                }
            }
            18 -> {
                val status = param as Boolean?
                val transferTask = target as FileTransferTask
                // Stores the Boolean result on the transfer state before proceed is called, so the
                // next step sees it.
                transferTask.state.result = status
                FileTransferTask.proceed(transferTask)
            }
            else -> {
                param as Boolean?
                (target as DeviceEventHandler).notifySuccess()
            }
        }
    }


    /**
     * Opens the connection's output channel on first use, then schedules the write.
     */
    @Throws(IOException::class)
    override fun run() {
        val handshakeInf = target as d0_2

        // Setup happens only while the stored channel is null: output is enabled, the connection
        // opened, and its output stream wrapped in a WritableByteChannel. Later runs reuse that
        // channel.
        if (handshakeInf.v == null) {
            handshakeInf.t.doOutput = true
            handshakeInf.t.connect()
            handshakeInf.w = handshakeInf.t.outputStream
            handshakeInf.v = Channels.newChannel(handshakeInf.w)
        }

        // The counter is reset to 0 before the next task, which references this dispatcher, is
        // handed to X.
        handshakeInf.m.set(0)
        handshakeInf.X(m_2(this, 8))
    }

}
