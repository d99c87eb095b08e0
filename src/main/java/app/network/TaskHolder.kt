/*
 * Holds two untyped slots, value and target, whose contents depend on which constructor built the
 * holder, and offers methods for many unrelated jobs that each read those slots. The jobs include
 * Base64 encoding with a lookup table, a synchronized linked queue, a SQLite store of duplicate
 * log paths, callbacks that finish model-list loads, building common request parameters, QR
 * alignment-pattern geometry on a BitGrid, JSON messages for task requests, Android and Rx
 * callbacks, and backend lookup from service metadata. Each method casts the slots to the types it
 * expects, so calling one on a holder built for another job throws ClassCastException. The type
 * code picks the branch in the type-only constructor and in toString.
 */
package app.network

import action.DelayedAction
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import callback.PendingCallback
import client.HttpClients
import client.HttpTaskClient
import client.SocketTaskClient
import com.alibaba.dashscope.protocol.WebSocketEventType
import com.ralnevan.lite.ICommonParams
import com.ralnevan.lite.f
import com.bumptech.glide.load.resource.bitmap.n_2
import com.bytedance.frameworks.baselib.network.http.RequestHandler
import com.bytedance.frameworks.baselib.network.http.util.URIUtils
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.internal.firebase_auth_api.zzacl
import com.google.android.gms.internal.firebase_auth_api.zzafm
import com.google.android.gms.internal.firebase_auth_api.zzaft
import com.google.android.gms.internal.firebase_auth_api.zzxy
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.MultiFactorInfo
import com.google.firebase.auth.PhoneMultiFactorInfo
import com.google.firebase.auth.TotpMultiFactorInfo
import com.google.firebase.auth.internal.GenericIdpActivity
import com.google.firebase.auth.internal.zzac
import com.google.firebase.auth.internal.zzae
import com.google.firebase.auth.internal.zzy
import com.google.gson.JsonObject
import com.google.mlkit.nl.translate.internal.TranslatorImpl
import com.google.zxing.NotFoundException
import com.google.zxing.h
import com.just.agentweb.s_2
import com.ss.ugc.effectplatform.model.algorithm.ModelInfo
import detect.WhiteBorderDetector
import grid.BitGrid
import richtext.Dimension
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import json.JsonUtils
import kotlin.collections.h0_2
import kotlin.reflect.w_2
import logging.TagLogger
import model.ModelSource
import modelcache.ModelEntry
import modelcache.ModelList
import modelcache.ModelRepository
import modelcache.ModelTable
import modelcache.SharedMap
import multimap.GroupedMap
import option.TaskOptions
import org.json.JSONException
import org.json.JSONObject
import param.TaskParam
import queue.QueueNode
import record.LogRecord
import rx.ResultObserver
import stream.ErrorHoldingStream
import translate.TranslationInput
import util.Utils
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.net.HttpURLConnection
import java.net.URI
import java.nio.ByteBuffer
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock

/**
 * The type code is kept in a public field and selects behaviour in the type-only constructor and
 * in toString.
 */
class TaskHolder(
    @JvmField val type: Int,
    flag: Boolean
) : n_2, OnCompleteListener<Any?>, Continuation<Any?, Any?>, com.just.agentweb.b, ResultObserver<Any?>, RequestHandler {

    /**
     * Main slot; its type depends on the constructor: a string list for type 5, the alphabet table
     * for type 15, a BitGrid for the image constructor, a Context for type 14, a TaskParam for the
     * task message builders, or the queue head for enqueue and poll.
     */
    @JvmField
    var value: Any? = null

    /**
     * Second slot: an owner object, the reverse lookup table, TaskOptions, the queue tail, an open
     * database, a delegate observer, or the backend map that getBackendFactory builds lazily.
     */
    @JvmField
    var target: Any? = null

    constructor(type: Int, target: Any?, value: Any?) : this(type, false) {
        this.target = target
        this.value = value
    }

    constructor(value: Any?, type: Int, target: Any?, flag: Boolean) : this(type, false) {
        this.value = value
        this.target = target
    }

    /**
     * Type 28: a DelayedAction with code 8 that refers back to this holder is scheduled to run
     * after 5000 ms, and target keeps that runnable so it can still be reached after scheduling.
     */
    constructor(source: PendingCallback) : this(28, false) {
        val runnable = DelayedAction(this, 8)
        this.target = runnable
        this.value = source
        Utils.scheduler().schedule(runnable, 5000L)
    }

    /**
     * Type 5 collects "key=value" strings through add; toString then prints them after the owner's
     * simple class name, so owner must not be null by then.
     */
    constructor(owner: Any?) : this(5, false) {
        this.target = owner
        this.value = ArrayList<String>()
    }

    constructor(type: Int) : this(type, false) {
        when (type) {
            6 -> {
                // Type 6 stores two fresh Rects, one in each slot.
                this.value = Rect()
                this.target = Rect()
            }
            15 -> {
                // Base64 alphabet and its reverse lookup table
                this.value = byteArrayOf(
                    65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83,
                    84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109,
                    110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54,
                    55, 56, 57, 43, 47
                )
                // The reverse table has 128 entries, each set to -1 first, so a byte that is not
                // in the alphabet decodes to -1. Then each alphabet byte is mapped to its own
                // index, so the first table byte maps to 0 and the last to 63; every alphabet byte
                // must be below 128 to index this array.
                this.target = ByteArray(128)
                val decoding = this.target as ByteArray
                for (i in decoding.indices) {
                    decoding[i] = -1
                }
                val encoding = this.value as ByteArray
                for (i in encoding.indices) {
                    decoding[encoding[i].toInt()] = i.toByte()
                }
            }
            else -> {
                ReentrantLock()
                // Any other type gets a concurrent map in value and a reference queue in target.
                this.value = ConcurrentHashMap<Any?, Any?>()
                this.target = ReferenceQueue<Any?>()
            }
        }
    }

    /**
     * Type 17 picks the client from the protocol scheme. A null scheme counts as "https", and any
     * scheme that starts with "http" in any case gets HttpTaskClient; for example "WebSocket"
     * lowercases to "websocket", so it gets SocketTaskClient. Both clients wrap
     * HttpClients.shared.
     */
    constructor(options: TaskOptions) : this(17, false) {
        val scheme: String? = options.protocol.value
        if ((scheme ?: "https").lowercase().startsWith("http")) {
            this.value = HttpTaskClient(
                HttpClients.shared
            )
        } else {
            this.value = SocketTaskClient(
                HttpClients.shared
            )
        }
        this.target = options
    }

    /**
     * With type 10 only the grid is kept. Any other type also builds a WhiteBorderDetector over
     * it, which can throw NotFoundException here.
     */
    @Throws(NotFoundException::class)
    constructor(image: BitGrid, type: Int) : this(type, false) {
        when (type) {
            10 -> {
                this.value = image
            }
            else -> {
                this.value = image
                this.target = WhiteBorderDetector(image)
            }
        }
    }

    /**
     * Type 14 keeps the context in value; target stays null until getBackendFactory fills it with
     * the backend map.
     */
    constructor(context: Context) : this(14, false) {
        this.target = null
        this.value = context
    }

    /**
     * Continuation step: the translator in value gets target as its input along with the finished
     * task, and its zza result is returned unchanged.
     */
    override fun then(task: Task<Any?>): Any? {
        return (value as TranslatorImpl).zza(target as TranslationInput?, task)
    }

    // Adds a "key=value" entry shown by toString()
    fun add(obj: Any?, key: String?) {
        (value as ArrayList<String>).add(key + "=" + obj.toString())
    }

    /**
     * Type 5 prints "SimpleName{a=1, b=2}", with ", " only between entries, so one entry gives
     * "SimpleName{a=1}" and none gives "SimpleName{}". Type 13 prints value as the width and
     * target as the height. Every other type falls back to the default Object text.
     */
    override fun toString(): String {
        return when (type) {
            5 -> {
                val sb = StringBuilder(100)
                sb.append(this.target!!.javaClass.simpleName)
                sb.append('{')
                val arrayList: ArrayList<*> = this.value as ArrayList<*>
                val length2 = arrayList.size
                for (i in 0 until length2) {
                    sb.append(arrayList[i] as String?)
                    if (i < length2 - 1) {
                        sb.append(", ")
                    }
                }
                sb.append('}').toString()
            }
            13 -> {
                "ImageSize{width=" + (this.value as Dimension?) + ", height=" + (target as Dimension?) + "}"
            }
            else -> {
                super.toString()
            }
        }
    }

    /**
     * The value string is parsed into a URI; a RuntimeException from parsing gives null instead of
     * propagating.
     */
    override fun getURI(): URI? {
        return try {
            URIUtils.safeCreateUri(this.value as String?)
        } catch (ignored: RuntimeException) {
            null
        }
    }

    /**
     * Drops the connection held in target. A null target does nothing, and any Throwable from
     * disconnect is swallowed.
     */
    override fun abort() {
        try {
            (this.target as HttpURLConnection?)?.disconnect()
        } catch (throwable: Throwable) {
        }
    }

    /**
     * If the handler's a() list is empty, f gets the value string and the method ends. Otherwise,
     * when d_3 holds an object, that list is passed as an array together with the "Storage" and
     * "Download" labels; if d_3 is empty, nothing happens.
     */
    override fun a(permissions: Array<String>?, extras: Bundle?) {
        val handler = target as s_2
        if (handler.a().isEmpty()) {
            handler.f(value as String?)
            return
        }
        if (handler.d_3.get() != null) {
            (handler.d_3.get() as com.just.agentweb.a_2).i(
                "Storage", "Download",
                (handler.a() as List<String>).toTypedArray()
            )
        }
    }

    /**
     * If the stream in target recorded an IOException, the decoded bitmap, when present, is handed
     * to pool.c before the exception is rethrown. With no stored exception this does nothing.
     */
    @Throws(IOException::class)
    override fun c(pool: com.bumptech.glide.load.engine.bitmap_recycle.a_2, resource: Bitmap?) {
        val exception: IOException? = (this.target as ErrorHoldingStream).exception
        if (exception != null) {
            if (resource != null) {
                pool.c(resource)
            }
            throw exception
        }
    }

    /**
     * Copies the size of the stream's a into its c while holding the stream's own lock.
     */
    override fun h() {
        val stream = this.value as com.bumptech.glide.load.resource.bitmap.w_2
        synchronized(stream) {
            stream.c = stream.a.size
        }
    }

    /**
     * Opens version 1 of "npth_log.db" for writing and keeps it in target; on failure target keeps
     * its old content. value is set after the attempt whether or not opening worked, so recordPath
     * and containsPath try to reopen only while value is null.
     */
    @Synchronized
    fun openDatabase(context: Context?) {
        try {
            this.target = DuplicateLogDbHelper(context, "npth_log.db", null,
                1).writableDatabase
        } catch (thr: Throwable) {
            w_2.f()
        }
        this.value = com.bytedance.ttnet.config.i_2(1)
    }

    /**
     * All three database methods share this holder's monitor, so the check and the insert below
     * cannot interleave with another call. A path is inserted only when dd.d reports false for it,
     * and then the table is trimmed.
     */
    @Synchronized
    fun recordPath(record: LogRecord) {
        if (this.value as com.bytedance.ttnet.config.i_2? == null) {
            openDatabase(f.a)
        }
        val dd: com.bytedance.ttnet.config.i_2? =
            this.value as com.bytedance.ttnet.config.i_2?
        if (dd == null) {
            return
        }
        val db = target as SQLiteDatabase?
        if (!dd.d(db, record.path as String?)) {
            if (db != null) {
                try {
                    val cv = ContentValues()
                    cv.put("path", record.path as String?)
                    cv.put("insert_time", record.insertTime)
                    db.insert("duplicatelog", null, cv)
                } catch (t: Throwable) {
                    w_2.f()
                }
            }
            // The subquery ranks rows by newest insert_time, skips 500 and picks up to the next
            // 1000. With 600 rows the 100 oldest are deleted and 500 remain; at most 1000 rows go
            // in one call.
            try {
                db!!.execSQL(
                    "delete from duplicatelog where _id in (select _id from duplicatelog order by insert_time desc limit 1000 offset 500)"
                )
            } catch (e: Exception) {
                w_2.f()
            }
        }
    }

    /**
     * Returns false when the helper could not be created; otherwise the answer comes from dd.d for
     * the open database and the path.
     */
    @Synchronized
    fun containsPath(s: String?): Boolean {
        if (this.value as com.bytedance.ttnet.config.i_2? == null) {
            openDatabase(f.a)
        }
        val dd: com.bytedance.ttnet.config.i_2? =
            this.value as com.bytedance.ttnet.config.i_2?
        return if (dd == null) {
            false
        } else dd.d(target as SQLiteDatabase?, s)
    }

    /**
     * The failure is stored under the key held in target, and then that key is removed from the
     * repository's pending set.
     */
    fun onModelListFailed(e: Exception) {
        val repository = value as ModelRepository
        val errors: SharedMap = repository.errors
        val key = target as String
        errors.put(key, e)
        repository.pending.remove(key)
    }

    /**
     * A table already stored on the source is reused. Otherwise one is built from the server
     * models and saved on the source, so later calls skip the build. Either way the table is
     * published under the key in target, and the key leaves pending.
     */
    fun onModelListLoaded(source: ModelSource) {
        val results: SharedMap = ModelRepository.results
        var table = source.table as ModelTable?
        if (table == null) {
            val versions = HashMap<String, String?>()
            val serverModels = source.serverModels as GroupedMap
            val models = serverModels.allValues()
            val size = models.size
            var i = 0
            // Every model name must map to a single version
            while (i < size) {
                // A model with a null name stops the scan, so the models after it are not checked.
                val info = models[i] as ModelInfo
                i++
                val name = info.name ?: break
                // A repeated name is accepted only with the same version; for example, "a" at
                // "1.0" listed twice passes, but "a" at "1.0" and at "2.0" throws.
                if (versions.containsKey(name)) {
                    if (versions[name] != info.version) {
                        throw RuntimeException(
                            "model " + name + " has different versions in ServerTable,Please modify the file to the correct format "
                        )
                    }
                    continue
                }
                versions[name] = info.version
            }
            table = ModelTable()
            table.groups = GroupedMap(11)
            table.byName = SharedMap(false)
            // Entries are grouped under the same keys as the server map. A key with a null list
            // gets an empty collection, so it adds no entries.
            val groups = GroupedMap(11)
            val serverMap = serverModels.map as SharedMap
            for (key in serverMap.map.keys as Set<String>) {
                var collection: Collection<*>? = serverMap.map[key] as ModelList?
                if (collection == null) {
                    collection = ArrayList<ModelInfo>()
                }
                for (info in collection as Collection<ModelInfo>) {
                    val entry = ModelEntry()
                    entry.info = info
                    groups.add(entry, key)
                }
            }
            table.groups = groups
            val byName = table.byName
            // The name index is rebuilt from all entries; if two entries share a name, the later
            // one in allValues order replaces the earlier.
            byName.clear()
            val entries = groups.allValues()
            val entryCount = entries.size
            var j = 0
            while (j < entryCount) {
                val entry = entries[j] as ModelEntry
                j++
                byName.put(entry.info.name, entry.info)
            }
            source.table = table
        }
        val key = target as String
        results.put(key, table)
        (this.value as ModelRepository).pending.remove(key)
    }

    /**
     * Starts from a copy of the provider's common params. If reading them throws, including when
     * the copy fails because the result is null, the map starts empty with "err_info" built from
     * the error. Version fields are then checked or filled from the package or from BuildConfig.
     */
    fun buildCommonParams(): HashMap<String, Any?> {
        var map: HashMap<String, Any?>? = null
        var error: Throwable?
        try {
            map = HashMap((target as ICommonParams).commonParams)
            error = null
        } catch (e: Throwable) {
            error = e
        }
        if (map == null) {
            map = HashMap(4)
            if (error != null) {
                try {
                    map["err_info"] = com.ralnevan.lite.k.g.b(error)
                } catch (e: Throwable) {
                }
            }
        }
        val empty = map.isEmpty()
        val context = this.value as Context
        // When a version name key and both code keys are already present, only "manifest_version"
        // may be added. It holds the installed versionName when that differs from
        // BuildConfig.VERSION_NAME read by reflection; for example, "2.1" against "2.0" adds
        // "2.1". Any failure leaves the map as it is.
        if (!empty && (map.containsKey("app_version") || map.containsKey("version_name"))
            && map.containsKey("version_code") && map.containsKey("update_version_code")
        ) {
            try {
                val versionName = context.packageManager.getPackageInfo(context.packageName, 128).versionName
                val buildVersion = Class.forName(context.packageName + ".BuildConfig")
                    .getDeclaredField("VERSION_NAME").get(null) as String?
                if (versionName != null && versionName != buildVersion) {
                    map["manifest_version"] = versionName
                }
            } catch (e: Throwable) {
            }
        } else {
            // Otherwise version_name and version_code are overwritten from the package info. An
            // existing update_version_code is kept; if there is none, the UPDATE_VERSION_CODE
            // metadata is used, and if that is missing too, version_code is copied.
            try {
                val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 128)
                map["version_name"] = packageInfo.versionName
                map["version_code"] = packageInfo.versionCode
                if (map["update_version_code"] == null) {
                    val metaData: BaseBundle? = packageInfo.applicationInfo!!.metaData
                    val updateCode: Any? = metaData?.get("UPDATE_VERSION_CODE")
                    map["update_version_code"] = updateCode ?: map["version_code"]
                }
            } catch (e: Throwable) {
                // Fall back to the BuildConfig fields read by reflection
                val buildConfig = h0_2.p(context)
                // The reflected field is cached in h0_2.c, so later calls skip the lookup. A
                // missing class or field gives an empty version name.
                if (h0_2.c == null && buildConfig != null) {
                    try {
                        h0_2.c = buildConfig.getDeclaredField("VERSION_NAME")
                    } catch (e2: NoSuchFieldException) {
                    }
                }
                val nameField: Field? = h0_2.c
                val versionName: String = if (nameField != null) {
                    try {
                        (nameField.get(null) as Any?).toString()
                    } catch (e2: Throwable) {
                        ""
                    }
                } else {
                    ""
                }
                map["version_name"] = versionName
                val buildConfigClass = h0_2.p(context)
                // The same caching applies to VERSION_CODE in h0_2.d_3. If it cannot be read,
                // version_code becomes -1, and so does update_version_code when it was absent.
                if (h0_2.d_3 == null && buildConfigClass != null) {
                    try {
                        h0_2.d_3 = buildConfigClass.getDeclaredField("VERSION_CODE")
                    } catch (e2: NoSuchFieldException) {
                    }
                }
                val codeField: Field? = h0_2.d_3
                val versionCode: Int = if (codeField != null) {
                    try {
                        codeField.get(null) as Int
                    } catch (e2: Throwable) {
                        -1
                    }
                } else {
                    -1
                }
                map["version_code"] = versionCode
                if (map["update_version_code"] == null) {
                    map["update_version_code"] = map["version_code"]
                }
            }
        }
        return map
    }

    /**
     * Runs are measured from each center toward the other, and each run is treated as seven module
     * widths. For example, runs of 70 and 84 give (70 + 84) / 14 = 11. If one run is NaN, the
     * other alone is divided by 7, so 70 gives 10. If both are NaN, the result is NaN.
     */
    fun moduleSizeBetween(
        patternCenter: com.google.zxing.qrcode.detector.c_2,
        patternCenter2: com.google.zxing.qrcode.detector.c_2
    ): Float {
        val x1: Int = patternCenter.a.toInt()
        val y1: Int = patternCenter.b.toInt()
        val x2: Int = patternCenter2.a.toInt()
        val y2: Int = patternCenter2.b.toInt()

        val i = runLengthBothWays(x1, y1, x2, y2)
        // The second measurement starts at the second center and heads back toward the first, so a
        // run that is clipped on one side can still be measured from the other.
        val i2 = runLengthBothWays(patternCenter2.a.toInt(), y2, patternCenter.a.toInt(), y1)

        return when {
            i.isNaN() -> i2 / 7.0f
            i2.isNaN() -> i / 7.0f
            // Average the two distances
            else -> (i + i2) / 14.0f
        }
    }

    // Length of a black-white-black run along the line, or NaN if none is found
    fun runLength(fromX: Int, fromY: Int, toX: Int, toY: Int): Float {
        // Axes are swapped for steep lines so that x always steps one pixel at a time, Bresenham
        // style; pixel reads swap the coordinates back.
        val steep = Math.abs(toY - fromY) > Math.abs(toX - fromX)
        val startX: Int
        val startY: Int
        val endX: Int
        val endY: Int
        if (steep) {
            startX = fromY
            startY = fromX
            endX = toY
            endY = toX
        } else {
            startX = fromX
            startY = fromY
            endX = toX
            endY = toY
        }

        val dx = Math.abs(endX - startX)
        val dy = Math.abs(endY - startY)
        var error = -dx / 2
        val xstep = if (startX < endX) 1 else -1
        val ystep = if (startY < endY) 1 else -1
        // The loop stops one step past the end, so the end pixel is still tested.
        val limitX = endX + xstep
        val matrix = this.value as BitGrid
        var x = startX
        var y = startY
        // Black in state 0 and 2, white in state 1
        var state = 0
        while (x != limitX) {
            val realX = if (steep) y else x
            val realY = if (steep) x else y
            // The state advances when the pixel colour changes away from the current run. For
            // example, starting on black, B B W W B B W moves to state 1 at step 2 and to state 2
            // at step 4, then returns distance 6 at step 6.
            if ((state == 1) == matrix.get(realX, realY)) {
                if (state == 2) {
                    return Utils.distance(x, y, startX, startY)
                }
                state++
            }
            error += dy
            if (error > 0) {
                // Reaching the last row before the last column ends the walk early; the result
                // then depends on the state reached.
                if (y == endY) {
                    break
                }
                y += ystep
                error -= dx
            }
            x += xstep
        }

        // If the walk ends while still in the second black run, the distance to the point just
        // past the end is returned; any other state yields NaN.
        return if (state == 2) Utils.distance(limitX, endY, startX, startY) else Float.NaN
    }

    // Run length measured both ways from the start point, clipped to the image
    fun runLengthBothWays(fromX: Int, fromY: Int, toX: Int, toY: Int): Float {
        val sampleRes = runLength(fromX, fromY, toX, toY)

        // The far point is the start mirrored through the first target. If it leaves the image,
        // scale shortens the vector to end at the border; for example, fromX 10 and toX 30 mirror
        // to -10, so scale = 10 / 20 = 0.5 and the far x becomes 0.
        var otherToX = fromX - (toX - fromX)
        val matrix = this.value as BitGrid
        var otherToY = 0
        val scale: Float
        if (otherToX < 0) {
            scale = fromX.toFloat() / (fromX - otherToX)
            otherToX = 0
        } else {
            val width = matrix.width
            if (otherToX >= width) {
                scale = (width - 1 - fromX).toFloat() / (otherToX - fromX)
                otherToX = width - 1
            } else {
                scale = 1.0f
            }
        }

        val fromYFloat = fromY.toFloat()
        // The y offset is scaled by the same factor. If it still leaves the image, scaleY then
        // shortens the x offset; when rawToY is negative, otherToY stays 0.
        val rawToY = (fromYFloat - (toY - fromY) * scale).toInt()
        val scaleY: Float
        if (rawToY < 0) {
            scaleY = fromYFloat / (fromY - rawToY)
        } else {
            val height = matrix.height
            if (rawToY >= height) {
                scaleY = (height - 1 - fromY).toFloat() / (rawToY - fromY)
                otherToY = height - 1
            } else {
                otherToY = rawToY
                scaleY = 1.0f
            }
        }

        // Middle pixel is double counted this way; subtract 1
        return runLength(
            fromX,
            fromY,
            ((otherToX - fromX) * scaleY + fromX).toInt(),
            otherToY
        ) + sampleRes - 1.0f
    }

    // Number of black/white changes along the line between the two points
    fun countTransitions(from: h, to: h): Int {
        var fromX = from.a.toInt()
        var fromY = from.b.toInt()
        var toX = to.a.toInt()
        var toY = to.b.toInt()
        val steep = Math.abs(toY - fromY) > Math.abs(toX - fromX)
        if (steep) {
            var swap = fromX
            fromX = fromY
            fromY = swap
            swap = toX
            toX = toY
            toY = swap
        }
        val dx = Math.abs(toX - fromX)
        val dy = Math.abs(toY - fromY)
        var error = -dx / 2
        val ystep = if (fromY < toY) 1 else -1
        val xstep = if (fromX >= toX) -1 else 1
        var transitions = 0
        val matrix = this.value as BitGrid
        var inBlack = matrix.get(if (steep) fromY else fromX, if (steep) fromX else fromY)
        var x = fromX
        var y = fromY
        while (x != toX) {
            val isBlack = matrix.get(if (steep) y else x, if (steep) x else y)
            if (isBlack != inBlack) {
                transitions++
                inBlack = isBlack
            }
            error += dy
            if (error > 0) {
                if (y == toY) {
                    return transitions
                }
                y += ystep
                error -= dx
            }
            x += xstep
        }
        return transitions
    }

    /**
     * The a coordinate is checked against the grid width and b against its height.
     */
    fun isInBounds(
        patternCenter: h
    ): Boolean {
        return patternCenter.a >= 0f &&
                patternCenter.a < (this.value as BitGrid).width &&
                patternCenter.b > 0f &&
                patternCenter.b < (this.value as BitGrid).height
    }

    /**
     * The search box reaches halfBoxSize pixels on each side of the estimate and is clipped to the
     * image. For example, moduleSize 4 and allowanceFactor 5 give a half size of 20; at x = 10 the
     * box starts at 0 and is 30 wide, which passes the 12-pixel minimum of three modules.
     */
    @Throws(NotFoundException::class)
    fun findAlignmentInRegion(
        moduleSize: Float,
        allowanceFactor: Float,
        estAlignmentX: Int,
        estAlignmentY: Int
    ): com.google.zxing.qrcode.detector.a_2 {
        // Look for the alignment pattern within allowanceFactor module sizes of the estimate
        val halfBoxSize = (allowanceFactor * moduleSize).toInt()
        val leftX: Int = Math.max(0, estAlignmentX - halfBoxSize)
        val matrix = this.value as BitGrid
        val searchWidth: Int = Math.min(matrix.width - 1, estAlignmentX + halfBoxSize) - leftX
        val minSize = 3.0f * moduleSize
        if (searchWidth < minSize) {
            throw NotFoundException.getNotFoundInstance()
        }
        val topY: Int = Math.max(0, estAlignmentY - halfBoxSize)
        val searchHeight: Int = Math.min(matrix.height - 1, estAlignmentY + halfBoxSize) - topY
        if (searchHeight < minSize) {
            throw NotFoundException.getNotFoundInstance()
        }

        // The finder is built with the grid, the box, the module size and target; its c, d, e and
        // f are read back as the start x, top, width and height used for the scan.
        val alignmentFinder = com.google.zxing.qrcode.detector.b(
            this.value as BitGrid, leftX, topY,
            searchWidth, searchHeight, moduleSize, target as com.google.zxing.i_2?
        )
        val startX: Int = alignmentFinder.c
        val maxX: Int = alignmentFinder.e + startX
        val height = alignmentFinder.f
        val middleY = height / 2 + alignmentFinder.d
        val stateCount = IntArray(3)
        // Rows are scanned outward from the middle: offsets 0, -1, +1, -2, +2 and so on, so rows
        // near the estimate are tried first.
        for (iGen in 0 until height) {
            // Search from the middle outwards
            val iOffset =
                (if ((iGen and 0x01) == 0) (iGen + 1) / 2 else -((iGen + 1) / 2)) + middleY
            stateCount[0] = 0
            stateCount[1] = 0
            stateCount[2] = 0
            var j = startX
            // Skip leading white pixels
            while (j < maxX && !alignmentFinder.a.get(j, iOffset)) {
                j++
            }
            var currentState = 0
            while (j < maxX) {
                // In state 1 black pixels are counted; states 0 and 2 count the white runs on
                // either side. Leading white pixels were skipped, so a row's first black pixel
                // moves the state from 0 to 1.
                if (alignmentFinder.a.get(j, iOffset)) {
                    // Black pixel
                    if (currentState == 1) {
                        stateCount[1]++
                    } else if (currentState == 2) {
                        // When a black pixel ends the second white run, the helper's a check runs
                        // on the counts; if it passes, b is asked to confirm at this row and
                        // column, and a non-null result returns at once.
                        if (alignmentFinder.a(stateCount)) {
                            val confirmed: com.google.zxing.qrcode.detector.a_2? =
                                alignmentFinder.b(iOffset, j, stateCount)
                            if (confirmed != null) {
                                return confirmed
                            }
                        }
                        // The window slides: the trailing white run becomes the leading one, and
                        // the new black pixel starts the middle run.
                        stateCount[0] = stateCount[2]
                        stateCount[1] = 1
                        stateCount[2] = 0
                        currentState = 1
                    } else {
                        currentState++
                        stateCount[currentState]++
                    }
                } else {
                    // White pixel
                    if (currentState == 1) {
                        currentState++
                    }
                    stateCount[currentState]++
                }
                j++
            }
            // A pattern that ends at the right edge of the box is checked once more, with maxX as
            // its end column.
            if (alignmentFinder.a(stateCount)) {
                val confirmed: com.google.zxing.qrcode.detector.a_2? =
                    alignmentFinder.b(iOffset, maxX, stateCount)
                if (confirmed != null) {
                    return confirmed
                }
            }
        }

        // Nothing was confirmed; fall back to the first candidate, if any
        val points = alignmentFinder.b
        // If no row produced a confirmed result, the first candidate b collected is returned; if
        // there are none, NotFoundException is thrown.
        if (points.isEmpty()) {
            throw NotFoundException.getNotFoundInstance()
        }
        return points[0] as com.google.zxing.qrcode.detector.a_2
    }

    // Base64-encodes the data into the stream in lines of up to 72 characters; returns the encoded length
    @Throws(IOException::class)
    fun encode(bytes: ByteArray, offset: Int, length: Int, stream: ByteArrayOutputStream): Int {
        if (length < 0) {
            return 0
        }
        // Each pass takes up to 54 input bytes, which make exactly 72 output bytes, so the buffer
        // always fits one pass.
        val buffer = ByteArray(72)
        var remaining = length
        var start = offset
        while (remaining > 0) {
            val chunk = Math.min(54, remaining)
            val end = start + chunk
            // Full three-byte groups are encoded only while pos + 2 is still inside the chunk; the
            // one or two bytes left over are handled after the loop.
            val limit = end - 2
            var out = 0
            var pos = start
            var table: ByteArray
            while (true) {
                table = this.value as ByteArray
                if (pos >= limit) {
                    break
                }
                // Sign extension from unmasked b1 and b3 does no harm, because each index is
                // masked to six bits that come only from the byte's own eight bits.
                val b1 = bytes[pos].toInt()
                val b2 = bytes[pos + 1].toInt() and 0xff
                val b3 = bytes[pos + 2].toInt()
                pos += 3
                buffer[out] = table[(b1 ushr 2) and 0x3f]
                buffer[out + 1] = table[((b1 shl 4) or (b2 ushr 4)) and 0x3f]
                buffer[out + 2] = table[((b2 shl 2) or ((b3 and 0xff) ushr 6)) and 0x3f]
                buffer[out + 3] = table[b3 and 0x3f]
                out += 4
            }
            val left = chunk - (pos - start)
            // Two leftover bytes make three symbols plus one padding byte 61; one leftover byte
            // makes two symbols plus two padding bytes. No leftover adds nothing.
            if (left != 1) {
                if (left == 2) {
                    val b1 = bytes[pos].toInt() and 0xff
                    val b2 = bytes[pos + 1].toInt() and 0xff
                    buffer[out] = table[(b1 ushr 2) and 0x3f]
                    buffer[out + 1] = table[((b1 shl 4) or (b2 ushr 4)) and 0x3f]
                    buffer[out + 2] = table[(b2 shl 2) and 0x3f]
                    buffer[out + 3] = 61
                    out += 4
                }
            } else {
                val b1 = bytes[pos].toInt() and 0xff
                buffer[out] = table[(b1 ushr 2) and 0x3f]
                buffer[out + 1] = table[(b1 shl 4) and 0x3f]
                buffer[out + 2] = 61
                buffer[out + 3] = 61
                out += 4
            }
            stream.write(buffer, 0, out)
            remaining -= chunk
            start = end
        }
        // The returned count includes padding; for example, length 5 gives (5 + 2) / 3 * 4 = 8,
        // and length 0 gives 0 with nothing written.
        return (length + 2) / 3 * 4
    }

    /**
     * Appends at the tail and moves the tail to the new node. An empty queue must have neither
     * head nor tail; a head without a tail throws IllegalStateException. notifyAll then wakes
     * threads waiting on this holder's monitor.
     */
    @Synchronized
    fun enqueue(node: QueueNode?) {
        val tail = target as QueueNode?
        if (tail != null) {
            tail.next = node
            target = node
        } else {
            if (value as QueueNode? != null) {
                throw IllegalStateException("Head present, but no tail")
            }
            target = node
            value = node
        }
        (this as java.lang.Object).notifyAll()
    }

    @Synchronized
    fun poll(): QueueNode? {
        // Removes and returns the head, or returns null when the queue is empty, without blocking.
        // Taking the last node clears the tail too, so the next enqueue starts a new list.
        val head = value as QueueNode?
        if (head != null) {
            value = head.next
            if (value == null) {
                target = null
            }
        }
        return head
    }

    /**
     * If any activity handles a plain VIEW intent, the task's Uri is opened in a Custom Tab when
     * some service answers the CustomTabsService action; otherwise it goes to a VIEW intent
     * carrying the browser application id from target. With no such activity, zzacl.zzb is called
     * with the activity and that id.
     */
    override fun onComplete(task: Task<Any?>) {
        val intent = Intent("android.intent.action.VIEW")
        val activity = value as GenericIdpActivity
        val info = activity.packageManager.resolveActivity(intent, 0)
        val appId = target as String?
        if (info != null) {
            val services = activity.packageManager
                .queryIntentServices(Intent("android.support.customtabs.action.CustomTabsService"), 0)
            if (services != null && !services.isEmpty()) {
                CustomTabsIntent.Builder().build().launchUrl(activity, task.result as Uri)
                return
            }
            val viewIntent = Intent("android.intent.action.VIEW", task.result as Uri)
            viewIntent.putExtra("com.android.browser.application_id", appId)
            viewIntent.addFlags(1073741824)
            viewIntent.addFlags(268435456)
            activity.startActivity(viewIntent)
            return
        }
        zzacl.zzb(activity, appId)
    }

    /**
     * Errors are passed to the observer held in target.
     */
    override fun onError(e: Throwable) {
        (target as ResultObserver<Any?>).onError(e)
    }

    override fun onSubscribe(d: Disposable) {
        // The new disposable is stored in the reference held in value; replace, unlike set, does
        // not dispose the one it replaces.
        DisposableHelper.replace(value as AtomicReference<Disposable>, d)
    }

    override fun onSuccess(result: Any?) {
        (target as ResultObserver<Any?>).onSuccess(result)
    }

    fun getBackendFactory(name: String?): CctBackendFactory? {
        // The backend map is built once and cached in target. If the service info cannot be found,
        // an empty map is cached, and later lookups return null without asking the package manager
        // again.
        if (target as Map<*, *>? == null) {
            val context = value as Context
            var metaData: BaseBundle?
            try {
                val packageManager = context.packageManager
                if (packageManager != null) {
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128
                    )
                    metaData = serviceInfo?.metaData
                } else {
                    metaData = null
                }
            } catch (e: PackageManager.NameNotFoundException) {
                metaData = null
            }
            val map: Map<*, *>
            if (metaData == null) {
                map = Collections.EMPTY_MAP
            } else {
                // Entries "backend:<class>" list the backend names served by that class
                val backends = HashMap<String, String>()
                // For example, the key "backend:x.Factory" with the value "a, b" maps both "a" and
                // "b" to "x.Factory"; substring(8) removes the 8-character prefix. Empty parts are
                // skipped, and a name listed under two keys keeps whichever key is read last.
                for (key in metaData.keySet()) {
                    val entry = metaData.get(key)
                    if (entry is String && key.startsWith("backend:")) {
                        for (part in entry.split(",")) {
                            val trimmed = part.trim { it <= ' ' }
                            if (!trimmed.isEmpty()) {
                                backends[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                map = backends
            }
            target = map
        }
        // An unknown name returns null. A class that is missing or cannot be built by its
        // no-argument constructor also ends in null.
        val className = (target as Map<*, *>)[name] as String? ?: return null
        try {
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            StringBuilder("Class ").append(className).append(" is not found.")
        } catch (e: IllegalAccessException) {
            StringBuilder("Could not instantiate ").append(className).append(".")
        } catch (e: InstantiationException) {
            StringBuilder("Could not instantiate ").append(className).append(".")
        } catch (e: NoSuchMethodException) {
            "Could not instantiate " + className
        } catch (e: InvocationTargetException) {
            "Could not instantiate " + className
        }
        return null
    }

    /**
     * Builds a continue message for an existing task: the header has the action, the given task id
     * and the streaming mode from the options in target, and the payload comes from buildPayload.
     */
    fun continueTaskRequest(input: Any?, taskId: String?): JsonObject {
        val header = JsonObject()
        header.addProperty("action", WebSocketEventType.CONTINUE_TASK.value)
        header.addProperty("task_id", taskId)
        header.addProperty("streaming", (target as TaskOptions).streamingMode().value)
        val message = JsonObject()
        message.add("header", header)
        message.add("payload", buildPayload(input))
        return message
    }

    /**
     * Same message as continueTaskRequest, for a text input.
     */
    fun continueTextTaskRequest(text: String?, taskId: String?): JsonObject {
        val header = JsonObject()
        header.addProperty("action", WebSocketEventType.CONTINUE_TASK.value)
        header.addProperty("task_id", taskId)
        header.addProperty("streaming", (target as TaskOptions).streamingMode().value)
        val message = JsonObject()
        message.add("header", header)
        message.add("payload", buildPayload(text))
        return message
    }

    /**
     * Reuses "pre_task_id" from the parameters as the task id when present, otherwise a random
     * UUID, so a run can carry on from an earlier task. The input is always an empty object here,
     * and resources are added only when present.
     */
    fun runTaskRequest(): JsonObject {
        val header = JsonObject()
        header.addProperty("action", WebSocketEventType.RUN_TASK.value)
        val param = value as TaskParam
        param.parameters()
        if (param.parameters().containsKey("pre_task_id")) {
            header.addProperty("task_id", param.parameters()["pre_task_id"] as String?)
        } else {
            header.addProperty("task_id", UUID.randomUUID().toString())
        }
        val options = target as TaskOptions
        header.addProperty("streaming", options.streamingMode().value)
        val message = JsonObject()
        message.add("header", header)
        val payload = JsonObject()
        payload.addProperty("model", param.model)
        payload.addProperty("task_group", options.taskGroup())
        payload.addProperty("task", options.task())
        payload.addProperty("function", options.function())
        payload.add("input", JsonObject())
        param.parameters()
        payload.add("parameters", JsonUtils.toJsonObject(param.parameters()))
        if (param.resources() != null) {
            payload.add("resources", param.resources())
        }
        message.add("payload", payload)
        return message
    }

    /**
     * Model, task group, task and function come from value and target, so both slots must hold a
     * TaskParam and TaskOptions. Parameters are always added, and resources only when non-null.
     */
    fun buildPayload(input: Any?): JsonObject {
        val payload = JsonObject()
        val param = value as TaskParam
        payload.addProperty("model", param.model)
        val options = target as TaskOptions
        payload.addProperty("task_group", options.taskGroup())
        payload.addProperty("task", options.task())
        payload.addProperty("function", options.function())
        // Binary input is sent separately, so the JSON input stays empty
        if (input is ByteBuffer) {
            payload.add("input", JsonObject())
        } else if (input is ByteArray || (input is Array<*> && input.isArrayOf<Byte>())) {
            payload.add("input", JsonObject())
        } else {
            payload.add("input", JsonUtils.gson.o(input))
        }
        param.parameters()
        payload.add("parameters", JsonUtils.toJsonObject(param.parameters()))
        if (param.resources() != null) {
            payload.add("resources", param.resources() as JsonObject)
        }
        return payload
    }

    /**
     * Rebuilds a user from stored JSON. It returns null when the user info list is empty, or logs
     * through Log.wtf with the tag from target and returns null on any of the caught parse errors.
     * The version defaults to "2" unless a stored value replaces it.
     */
    fun parseUser(json: JSONObject): zzac? {
        var error: Exception? = null
        try {
            val cachedTokenState = json.getString("cachedTokenState")
            val applicationName = json.getString("applicationName")
            val anonymous = json.getBoolean("anonymous")
            var version = "2"
            val storedVersion: String? = json.getString("version")
            if (storedVersion != null) {
                version = storedVersion
            }
            val userInfos = json.getJSONArray("userInfos")
            val length = userInfos.length()
            if (length == 0) {
                return null
            }
            val userInfoList = ArrayList<zzy>(length)
            for (i in 0 until length) {
                userInfoList.add(zzy.i(userInfos.getString(i)))
            }
            val app = FirebaseApp.getInstance(applicationName)
            val user = zzac(app, userInfoList)
            if (!TextUtils.isEmpty(cachedTokenState)) {
                user.W(zzafm.zzb(cachedTokenState))
            }
            // Only a stored non-anonymous flag sets h to false; otherwise h keeps the value the
            // constructor gave it.
            if (!anonymous) {
                user.h = false
            }
            user.g = version
            if (json.has("userMetadata")) {
                val metadata = zzae.c(json.getJSONObject("userMetadata"))
                if (metadata != null) {
                    user.i = metadata
                }
            }
            if (json.has("userMultiFactorInfo")) {
                val factors = json.getJSONArray("userMultiFactorInfo")
                if (factors != null) {
                    val factorList = ArrayList<MultiFactorInfo?>()
                    // Factor ids "phone" and "totp" are parsed; any other id adds null, so the
                    // list keeps one slot for each array element.
                    for (i in 0 until factors.length()) {
                        val factor = JSONObject(factors.getString(i))
                        val factorId = factor.optString("factorIdKey")
                        factorList.add(
                            if ("phone" == factorId) PhoneMultiFactorInfo.R(factor)
                            else if (factorId == "totp") TotpMultiFactorInfo.R(factor) else null
                        )
                    }
                    user.a0(factorList)
                }
            }
            if (json.has("passkeyInfo")) {
                val passkeys = json.getJSONArray("passkeyInfo")
                if (passkeys != null) {
                    val passkeyList = ArrayList<zzaft>()
                    for (i in 0 until passkeys.length()) {
                        passkeyList.add(zzaft.zza(JSONObject(passkeys.getString(i))))
                    }
                    user.m = passkeyList
                }
            }
            return user
        } catch (e: JSONException) {
            error = e
        } catch (e: ArrayIndexOutOfBoundsException) {
            error = e
        } catch (e: IllegalArgumentException) {
            error = e
        } catch (e: zzxy) {
            error = e
        }
        Log.wtf((target as TagLogger).tag, error)
        return null
    }

    companion object {
        @Volatile
        @JvmField
        var instance: TaskHolder? = null

        @JvmField
        var storedTime: Long = 0

        @JvmStatic
        fun getInstance(): TaskHolder? {
            // Double-checked locking on the class object; @Volatile makes sure other threads see
            // the created holder. It is built with type 0 through the primary constructor, so both
            // slots start null.
            if (instance == null) {
                synchronized(TaskHolder::class.java) {
                    if (instance == null) {
                        instance = TaskHolder(0, false)
                    }
                }
            }
            return instance
        }

        // Moves the point one pixel away from the reference position on each axis
        @JvmStatic
        fun offsetPoint(corner: h, xRef: Float, yRef: Float): h {
            // A coordinate equal to the reference moves by +1; for example, corner (5, 5) with
            // reference (10, 2) becomes (4, 6).
            val newX = if (corner.a < xRef) corner.a - 1.0f else corner.a + 1.0f
            val newY = if (corner.b < yRef) corner.b - 1.0f else corner.b + 1.0f
            return h(newX, newY)
        }

        // First of the points dividing the segment into (divisions + 1) equal parts
        @JvmStatic
        fun midpoint(
            from: h,
            to: h,
            divisions: Int
        ): h {
            // With divisions 2, from (0, 0) to (9, 3) gives (3, 1); with divisions 1 it gives the
            // true midpoint.
            val parts = (divisions + 1).toFloat()
            return h(from.a + (to.a - from.a) / parts, from.b + (to.b - from.b) / parts)
        }
    }
}
