/*
 * Bundles several unrelated callbacks behind one class, next to a process-wide device id. The
 * `kind` field picks a branch only in `create`. The device id lives in companion fields. The
 * secondary constructor fills `deviceUuid` once under a class lock, and `getDeviceId` copies it
 * into `cachedDeviceId`, so `getDeviceId` is the entry point and constructing with a `Context` is
 * its side effect. The other members stand alone: logging forwards `java.util.logging` levels to
 * Android `Log`, `process` rebuilds component lists, and the companion helpers turn OkHttp
 * protocols into names and length-prefixed bytes.
 */
package app.device

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import app.provider.BleDataBlockEvent
import app.provider.Component
import app.provider.ComponentFactory
import app.provider.ProviderCommand
import app.transfer.DataTransferResponse
import app.transfer.TransferCommand
import ble.CommandParser
import bluetooth.CommandHandler
import com.android.billingclient.api.c0_2
import com.bumptech.glide.util.pool.e
import com.google.android.material.transition.p_2
import com.google.firebase.components.ComponentRegistrar
import com.google.gson.internal.j
import com.ss.android.ttvecamera.l1_2
import command.BaseCommand
import enhance.ContextEnhance
import java.io.File
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.ConcurrentSkipListMap
import java.util.logging.Level
import logging.EventLogger
import net.garrobex.AdapterStatusEvent
import okhttp3.Protocol
import okio.Buffer
import storage.FileHelper

/**
 * `kind` is read only by `create`; the `Context` constructor always sets it to 0.
 */
class DeviceHelper(@JvmField val kind:Int): e, com.google.android.material.transition.a_2, j, CommandParser, l1_2, EventLogger,
    BleDataBlockEvent, CommandHandler, ComponentFactory {
    /**
     * Messages at `Level.OFF` are dropped; every other level is mapped by `toLogPriority` and
     * written under the tag EventBus.
     */
    override fun log(pLevel: Level?, msg: String?) {
        if (pLevel != Level.OFF) {
            val androidLevel: Int = toLogPriority(pLevel!!)
            Log.println(androidLevel, "EventBus", msg!!)
        }
    }

    /**
     * Uses the same level mapping as the two-argument `log`, with the throwable's stack trace
     * appended after a newline.
     */
    override fun log(pLevel: Level?, msg: String?, throwable: Throwable?) {
        if (pLevel != Level.OFF) {
            val androidLevel: Int = toLogPriority(pLevel!!)
            Log.println(androidLevel, "EventBus", "$msg\n${Log.getStackTraceString(throwable)}")
        }
    }

    override fun b(obj: Any?) {}
    override fun Log(level:Byte,tag:String?,responseDetails:String?) {}

    /**
     * Returns a new list in the registrar's order. Components with a null name pass through as
     * they are; named ones are copied with every field kept except the factory.
     */
    override fun process(registrar: ComponentRegistrar): List<Any>{
        val list = ArrayList<Any>()
        for (item in registrar.components as List<Component>) {
            var component = item
            val name = component.name
            if (name != null) {
                // The replacement factory is built from the constant 28, the name and the original
                // component.
                val factory = androidx.camera.camera2.interop.e(28, name, component)
                component = Component(
                    name,
                    component.providedInterfaces,
                    component.dependencies,
                    component.instantiation,
                    component.type,
                    factory,
                    component.publishedEvents
                )
            }
            list.add(component)
        }
        return list
    }

    /**
     * Kind 15 builds `a_2` from the container's `h_2` instance; every other kind builds `q_2` from
     * the container's `Context` and `a_2`.
     */
    override fun create(container: ProviderCommand): Any? {
        when (kind) {
            15 -> {
                val adapter = container as AdapterStatusEvent
                return com.google.mlkit.common.sdkinternal.model.a_2(adapter.get(com.google.mlkit.common.sdkinternal.h_2::class.java) as com.google.mlkit.common.sdkinternal.h_2)
            }

            else -> {
                val adapter = container as AdapterStatusEvent
                val context = adapter.get(Context::class.java) as Context
                val modelManager = adapter.get(com.google.mlkit.common.sdkinternal.model.a_2::class.java) as com.google.mlkit.common.sdkinternal.model.a_2
                val translator = com.google.mlkit.nl.translate.internal.q_2(
                    context, modelManager
                )
                // A `c0_2` task made from the new translator and the value 12 is handed to
                // `translator.d.execute` before the translator is returned.
                translator.d.execute(c0_2(translator, 12))
                return translator
            }
        }
    }

    /**
     * Both alphas use the same progress window and fade bounds; the start alpha passes 255 then 0,
     * and the end alpha passes 0 then 255.
     */
    override fun e(progress: Float, fadeStart: Float, fadeEnd: Float): com.google.android.material.transition.c_2 {
        val startAlpha = p_2.e(fadeStart, 255, 0, fadeEnd, progress)
        val endAlpha = p_2.e(fadeStart, 0, 255, fadeEnd, progress)
        return com.google.android.material.transition.c_2(startAlpha, endAlpha, false)
    }

    /**
     * Yields the response only when a `TransferCommand` is present, its status is 0 and the
     * response is a `DataTransferResponse`, otherwise null; any other `BaseCommand` subtype fails
     * the cast and throws.
     */
    override fun parseResponse(device: BluetoothDevice?, command: BaseCommand?): Any? {
        val cmd = command as TransferCommand?
        return if (cmd != null && cmd.status == 0) cmd.response as? DataTransferResponse else null
    }

    /**
     * Each call returns a new, empty sorted map that can be used from several threads.
     */
    override fun g(): Any {
        return ConcurrentSkipListMap<Any, Any>()
    }

    override fun getResultCode(command: BaseCommand?): Int {
        val oCommand = command as TransferCommand?
        return 0
    }

    companion object{
        /**
         * Volatile because the constructor reads it before taking the class lock; without it, a
         * thread skipping the lock could see a stale null or a value written without visibility
         * guarantees.
         */
        @JvmField
        @Volatile
        var deviceUuid: UUID? = null
        /**
         * Holds the string form of `deviceUuid`, filled lazily by `getDeviceId`.
         */
        @JvmField
        var cachedDeviceId: String = ""

        /**
         * Synchronized on the companion, so only one caller fills the cache at a time.
         */
        @JvmStatic
        @Synchronized
        fun getDeviceId(context: Context): String {

            if (TextUtils.isEmpty(cachedDeviceId)) {
                // The new object is discarded; the constructor runs only for its side effect of
                // setting `deviceUuid`.
                DeviceHelper(context)
                // If every derivation step failed, `deviceUuid` stays null, the cache stays unset,
                // and the next call tries again.
                if (deviceUuid != null) {
                    cachedDeviceId = deviceUuid.toString()
                }
            }
            return cachedDeviceId
        }

        /**
         * Leaves out `HTTP_1_0`. For OkHttp protocols `toString` gives the protocol id, so
         * `[HTTP_1_0, HTTP_1_1, HTTP_2]` becomes `[http/1.1, h2]`.
         */
        @JvmStatic
        fun toProtocolNames(supportedProtocols: List<Protocol>): ArrayList<String> {
            val result = ArrayList<String>(supportedProtocols.size)
            for (protocol in supportedProtocols) {
                if (protocol === Protocol.HTTP_1_0) continue
                result.add(protocol.toString())
            }
            return result
        }

        // Each protocol name is written with a one-byte length prefix.
        @JvmStatic
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            // Example: `[HTTP_1_1, HTTP_2]` gives the prefix 8, then `http/1.1`, then the prefix
            // 2, then `h2`, which is 12 bytes in all; the prefix is the string length, which
            // equals the byte count for these ASCII ids.
            val result = Buffer()
            for (protocol in toProtocolNames(protocols)) {
                result.a0(protocol.length)
                result.writeUtf8(protocol)
            }
            // Reading the full size drains the buffer into a new array.
            return result.readByteArray(result.size)
        }

        /**
         * Thresholds follow `java.util.logging` values. Below FINE (500), so FINER and FINEST,
         * maps to VERBOSE; FINE and CONFIG (700) map to DEBUG; INFO (800) maps to INFO; WARNING
         * (900) maps to WARN; SEVERE (1000) and above map to ERROR.
         */
        @JvmStatic
        fun toLogPriority(level: Level): Int {
            val value = level.intValue()
            return if (value < Level.INFO.intValue()) {
                if (value < Level.FINE.intValue()) {
                    Log.VERBOSE
                } else {
                    Log.DEBUG
                }
            } else if (value < Level.WARNING.intValue()) {
                Log.INFO
            } else if (value < Level.SEVERE.intValue()) {
                Log.WARN
            } else {
                Log.ERROR
            }
        }

        @JvmStatic
        fun isDalvik(): Boolean {
            // The constant is compared first, so a missing `java.vm.name` property gives false
            // instead of throwing.
            return "Dalvik" == System.getProperty("java.vm.name")
        }
    }

    // Loads the stored device id, or derives it from ANDROID_ID (random if unavailable) and stores it.
    constructor(context: Context) : this(0){
        // Double-checked: the unlocked test skips the lock once the id is known, and the second
        // test inside the lock stops two threads from both deriving and writing it.
        if (deviceUuid == null) {
            synchronized(DeviceHelper::class.java) {
                if (deviceUuid == null) {
                    val contextEnhance = ContextEnhance.getInstance()
                    var sId: String? = null
                    try {
                        // Any failure here, such as no stored file, leaves `sId` null and falls
                        // through to derivation.
                        sId = FileHelper.readString((contextEnhance.tempDirectory as File).absolutePath)
                    } catch (ignored: Throwable) {
                    }
                    // A stored id always wins, so the same id is kept across process restarts;
                    // a malformed one is replaced by a new id.
                    val stored = try { sId?.let { UUID.fromString(it) } } catch (ignored: IllegalArgumentException) { null }
                    if (stored != null) {
                        deviceUuid = stored
                    } else {
                        var androidId: String? = null
                        try {
                            // A failed read leaves `androidId` null, which selects a random UUID
                            // below.
                            androidId = Settings.Secure.getString(context.contentResolver, "android_id")
                        } catch (ignored: Throwable) {
                        }
                        try {
                            // `nameUUIDFromBytes` is deterministic, so the same ANDROID_ID yields
                            // the same id even after the stored file is lost; a random UUID cannot
                            // be reproduced.
                            deviceUuid = if (androidId != null) UUID.nameUUIDFromBytes(
                                androidId.toByteArray(charset("utf8"))
                            ) else {
                                UUID.randomUUID()
                            }
                        } catch (ignored: Throwable) {
                        }
                        try {
                            val storedContext = ContextEnhance.getInstance()
                            // If UUID creation threw, `deviceUuid!!` throws here and is caught, so
                            // nothing is written and `deviceUuid` stays null.
                            FileHelper.writeString(false, deviceUuid!!.toString(),
                                storedContext.tempDirectory as File)
                        } catch (ignored: Throwable) {
                        }
                    }
                }
            }
        }
    }

}
