/*
 * Packs many unrelated jobs into one Runnable and picks the job from the integer kind given at
 * construction, with target and arg as that job's two inputs. The jobs cover WebSocket message and
 * pong handling, list fan-out to listeners, command-reply timeouts with resend, coroutine
 * resumption, draining a run of tasks, building the loaded-model table, response delivery and
 * event-bus posting. Each branch casts target and arg to the types it expects. A kind paired with
 * the wrong objects therefore fails with a ClassCastException only when run() executes, not when
 * the object is built.
 */
package app.task

import app.batch.Batch
import app.batch.Notifier
import app.bluetooth.SendDataInfo
import app.callback.CompletionCallback
import app.devicehistory.CommandCodec
import app.devicehistory.TaggedHolder
import app.format.ValueFormatter
import app.heartbeat.HeartbeatTimeoutTask
import app.logging.LogUtil
import app.nativecrash.RcspDataHandler
import app.nativecrash.RcspTask
import app.net.AlgorithmCache
import app.net.AlgorithmRepository
import app.net.Defaults
import app.net.FlagHolder
import app.net.ModelCache
import app.net.ModelEntry
import app.net.ModelLoadTask
import app.net.ModelMeta
import app.net.ModelTask
import app.net.ModelWrapper
import app.net.RepositoryHolder
import app.network.TaskHolder
import app.telvavio.CommandError
import app.record.StoredRecord
import app.response.ResponseListener
import app.util5.SharedHelper
import com.android.billingclient.api.a0_2
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.collection.WeakHandler
import com.bytedance.common.wschannel.channel.IWsChannelClient
import com.bytedance.speech.ua
import com.google.common.reflect.x_2
import com.ss.ugc.effectplatform.model.algorithm.ModelInfo
import device.event.EventCallback
import java.io.UnsupportedEncodingException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.c0
import kotlinx.coroutines.internal.h
import kotlinx.coroutines.k_2
import kotlinx.coroutines.x0_2
import ui.EventBus

class DispatchRunnable : Runnable {

    /**
     * Declared var because branch 7 replaces it with each next task it pulls from the executor.
     */
    var arg: Any?

    val target: Any?

    val kind: Int

    constructor(kind: Int, target: Any?, arg: Any?) {
        this.kind = kind
        this.target = target
        this.arg = arg
    }

    /**
     * Same fields as the first constructor, with the arguments in a different order.
     */
    constructor(arg: Any?, kind: Int, target: Any?, flag: Boolean) {
        this.kind = kind
        this.arg = arg
        this.target = target
    }

    /**
     * Builds a kind-3 timeout check for one sent command, stamping sendTime as the moment this
     * check is created.
     */
    constructor(handler: RcspDataHandler?, info: SendDataInfo) : this(3, handler, info) {

        info.sendTime = System.currentTimeMillis()
    }

    /**
     * Kind-12 job that takes one pending item from a fresh TaskHolder and posts it to the bus.
     */
    constructor(bus: EventBus?) : this(12, bus, TaskHolder(26, false))

    override fun run() {
        when (kind) {
            0 -> {
                Logger.d("WsChannelSdk_ok", "----------onMessage--------")

                // The client is reached through the DelayedConnectTask stored in the SharedHelper
                // target; a null clientHolder skips delivery silently.
                val client = (this.target as SharedHelper).value as DelayedConnectTask

                client.clientHolder?.apply {
                    val msg = this@DispatchRunnable.arg as String
                    Logger.d("WsChannelSdk_ok", "onMessage():$msg")

                    (this.a as IWsChannelClient?)?.apply {
                        try {
                            // The text is handed on as UTF-8 bytes. The JVM always supports UTF-8,
                            // so the catch is not expected to run.
                            onMessage(msg.toByteArray(charset("UTF-8")))
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            1 -> {
                val shared = this.target as SharedHelper

                val config = shared.value as DelayedConnectTask

                // A pong counts only when arg is the very same connection object (reference
                // equality), so a late pong from a replaced connection is ignored.
                if (this.arg === config.connection) {
                    // The flag on the compensation heartbeat decides which pending callback the
                    // pong cancels. Either way, that heartbeat's AtomicBoolean is cleared and its
                    // scheduled callback is removed.
                    if ((config.compensationHeartbeat.b as AtomicBoolean).get()) {
                        val heartbeat = (shared.value as DelayedConnectTask).compensationHeartbeat
                        Logger.d("WsChannelSdk_ok", "After compensating for ping, received pong")
                        (heartbeat.b as AtomicBoolean).set(false)
                        (heartbeat.e as WeakHandler).removeCallbacks(heartbeat.f as a0_2)
                    } else {
                        val heartbeat = (shared.value as DelayedConnectTask).heartbeat
                        Logger.d("WsChannelSdk_ok", "receive pong")
                        (heartbeat.b as AtomicBoolean).set(false)
                        (heartbeat.e as WeakHandler).removeCallbacks(heartbeat.d as HeartbeatTimeoutTask)
                    }
                }
            }
            2 -> {
                val subscriber = this.target as EventCallback
                val events = this.arg as ArrayList<*>

                // The listener walks a copy, so changes made to the original list while
                // dispatching do not disturb this pass.
                if (!events.isEmpty()) {
                    val evCopy = ArrayList(events)
                    evCopy.forEach { subscriber.dispatch(it) }
                }
            }
            3 -> {
                val info = this.arg as SendDataInfo

                // The op code and sn are decoded from the stored command only for the log line and
                // for the key removed on final failure.
                val rcspCommand = CommandCodec.parse(info.command, info.cmdType)
                val device = info.device
                val opCode = rcspCommand.opCode
                val sn = rcspCommand.sn
                val reSendCount = info.reSendCount
                val opText = ValueFormatter.format(opCode)
                val snText = ValueFormatter.format(sn)
                LogUtil.log(
                    "RcspDataHandler", "TimeOutCheck",
                    "Waiting for reply command timeout.\ndevice : " + device + ", op : " + opText + ", sn : " + snText +
                        ", reSendCount : " + reSendCount + "."
                )

                val handler = this.target as RcspDataHandler

                // Resends while fewer than three resends have happened. Example: the first timeout
                // sees 0 and reposts with 1, then 2 and 3; the fourth timeout sees 3 and gives up.
                // That makes four sends in all.
                if (reSendCount < 3) {
                    info.reSendCount = reSendCount + 1
                    handler.workHandler.post(RcspTask(0, handler, info))
                } else {
                    // On giving up, the command is dropped from the pending list and from
                    // TaggedHolder's map under its device/op/sn key before the error callback
                    // fires.
                    handler.pendingCommands.remove(info)
                    (TaggedHolder.getInstance().value as HashMap<Any?, Any?>).remove(
                        TaggedHolder.buildKey(device, opCode, sn)
                    )

                    handler.callError(info, CommandError(3, 12295))
                }
            }
            4 -> {
                val cb = this.arg as CompletionCallback

                // The try/finally makes onComplete run even when the wrapped task throws; the
                // exception still propagates afterwards.
                try {
                    val task = this.target as Runnable
                    task.run()
                } finally {
                    cb.onComplete()
                }

            }
            5 -> {
                val cont = this.target as k_2
                cont.E(this.arg as x0_2?)
            }
            6 -> {
                val cont = this.arg as k_2
                cont.E(this.target as kotlinx.coroutines.android.d?)
            }
            7 -> {
                val executor = this.target as h
                var batchCount = 0

                // Runs arg, then whatever executor.g() returns, until that call yields null. A
                // Throwable from one task is passed to c0.o and does not stop the loop.
                while (true) {
                    try {
                        (this.arg as Runnable).run()
                    } catch (t: Throwable) {
                        c0.o(t, EmptyCoroutineContext)
                    }

                    arg = executor.g() ?: return

                    // After 16 tasks in a row, hand the work back to the dispatcher if it asks for it
                    if (++batchCount < 16) continue

                    // batchCount is never reset, so after the sixteenth task the dispatcher is
                    // asked before every further task. When it says yes, this same runnable is
                    // re-dispatched with the current arg and the loop exits.
                    val dispatcher = executor.a
                    if (dispatcher.isDispatchNeeded(executor)) {
                        dispatcher.dispatch(executor, this)
                        return
                    }

                }

            }
            8 -> (this.arg as kotlinx.coroutines.selects.f<*>)
                .e(this.target as kotlinx.coroutines.selects.a_2<*>, Unit)
            9 -> {
                val parent = this.arg as x_2
                // The task is visible in the parent's ModelCache under its key only while run() is
                // executing.
                val self = this.target as ModelTask
                (parent.c as ModelCache).put(self.key(), self)

                // The key is put before run() and removed after run() finishes, even if it throws.
                try {
                    self.run()
                } finally {
                    (parent.c as ModelCache).remove(self.key())
                }
            }
            10 -> {
                val executor = Defaults.DEFAULT_CLIENT
                val pool = RepositoryHolder.repository
                // The AlgorithmCache registered under the repository's cacheKey supplies the asset
                // resources and the storage read below.
                val own = RepositoryHolder.lookup((this.target as AlgorithmRepository).config.cacheKey) as AlgorithmCache

                val holder = this.arg as ModelLoadTask
                if (ua.ANDROID != ua.PC) {
                    val cache = holder.modelCache
                    // The model cache is filled from the provider only when empty, so a cache that
                    // already holds entries is not refreshed here.
                    if (cache.map.isEmpty()) {
                        holder.modelProvider.listModels().forEach {
                            val entry = it as ModelEntry
                            cache.put(entry.info.name, entry.info)
                        }
                    }

                    val old = cache.map

                    // With no models known, DEFAULT_POOL.c(false) is called and the job ends
                    // before any metadata is read.
                    if (old.isEmpty()) {
                        Defaults.DEFAULT_POOL.c(false)
                        return
                    }

                    val logHost = com.azure.core.util.serializer.c_2.b

                    val res = own.resources

                    val basePath = "model"

                    val all = HashMap<String, ModelMeta>()

                    try {
                        res.list(basePath)?.forEach { dir ->
                            res.list("$basePath/${dir as String}")?.forEach {
                                val file = it as String
                                var de = ""
                                try {
                                    de = com.bytedance.common.wschannel.utils.a_2.e(file)
                                } catch (e: Exception) {
                                }
                                if (de != "") {
                                    val po = com.bytedance.common.wschannel.utils.a_2.h(file)
                                    val meta = ModelMeta("")
                                    meta.name = de
                                    meta.extra = po
                                    all[de] = meta
                                }
                            }
                        }
                    } catch (e: Exception) {
                        (logHost.b as FlagHolder).javaClass
                    }

                    try {
                        // Stored snapshots are read after the assets, so a stored record replaces
                        // asset metadata for the same decoded key. Only the first record's text is
                        // used.
                        own.storage()?.also {

                            it.keys()?.forEach {
                                val key = it as String
                                val de = com.bytedance.common.wschannel.utils.a_2.e(key)
                                own.storage()?.snapshot(key)?.apply {
                                    (this.records as Array<StoredRecord?>)[0]?.also { record ->
                                        (record.text as String?)?.also { text ->
                                            all[de] = ModelMeta(text)
                                        }
                                    }
                                }
                            }

                        }

                    } catch (e: Exception) {
                        (logHost.b as FlagHolder).javaClass
                    }

                    // No metadata from either source ends the job the same way as an empty model
                    // cache.
                    if (all.isEmpty()) {
                        Defaults.DEFAULT_POOL.c(false)
                        return
                    }

                    // DEFAULT_STATE is written only while the client is acquired; the finally
                    // block releases it even if a put throws.
                    executor.acquire()

                    try {
                        // Only models present in both maps get a wrapper. Example: cached A and B
                        // with metadata for A alone stores one wrapper, for A.
                        old.entries.forEach {
                            val key = it.key as String
                            all[key]?.also { p ->
                                Defaults.DEFAULT_STATE.put(key, ModelWrapper(p, it.value as ModelInfo))
                            }
                        }
                    } finally {
                        executor.release()
                    }

                    // Reached only after the wrapper loop, even if no model matched.
                    Defaults.DEFAULT_POOL.c(true)
                }

            }
            11 -> {
                val response = this.arg as ResponseListener

                // The target is delivered as the response with 0 passed to both callbacks,
                // onResponse first and then onAfter.
                response.onResponse(this.target, 0)
                response.onAfter(0)

            }
            12 -> {
                val bus = this.target as EventBus
                val messages = this.arg as TaskHolder

                // An empty holder is treated as a broken invariant and throws instead of posting
                // nothing.
                val pending = messages.poll() ?: throw IllegalStateException("No pending post available")

                bus.post(pending)

            }
            else -> {
                val batch = this.target as Batch
                val event = this.arg as Notifier

                // Like kind 2, the items are copied before each one is handed to the notifier.
                if (batch.items.isNotEmpty()) {
                    val lst = ArrayList(batch.items)
                    lst.forEach {
                        event.handle(it)
                    }
                }
            }
        }
    }
}
