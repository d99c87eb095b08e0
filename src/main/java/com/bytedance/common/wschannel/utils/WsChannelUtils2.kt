/*
 * Holds three untyped slots plus a kind code, and each constructor fills the slots for a single
 * role that later methods cast back. The roles are image header probing over a rewindable stream,
 * Data Matrix data-region extraction and codeword reading, native crash directory loading, a
 * pending-read callback, a linked name=value string builder, HMAC-DRBG creation, transport
 * creation, payload encoding, function-configuration parsing and a singleton task scheduler. A
 * method works only on an instance built for its role; on any other instance its casts throw
 * ClassCastException. The shared state is the three slots, which constructors, parseFunctions, the
 * add methods and getInstance write and every other method only reads.
 */
package com.bytedance.common.wschannel.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import checks.ArgumentChecks
import codec.ObjectPayloadEncoder
import codec.PayloadEncoder
import com.android.billingclient.api.a0_2
import com.ralnevan.lite.f
import com.ralnevan.lite.nativecrash.NativeImpl
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.i_2
import com.bumptech.glide.load.resource.bitmap.v_2
import com.bumptech.glide.load.resource.bitmap.w_2
import com.bytedance.common.utility.Logger
import com.bytedance.speech.DownloadStage
import com.google.firebase.encoders.EncodingException
import com.google.zxing.FormatException
import com.ttnet.org.chromium.net.impl.g0_2
import com.ttnet.org.chromium.net.impl.h0_2
import com.ttnet.org.chromium.net.impl.p_2
import com.ttnet.org.chromium.net.impl.y_2
import crash.EscapeChecker
import device.FunctionEntry
import drbg.Drbg
import drbg.DrbgUtils
import drbg.HmacDrbg
import encoding.EncoderContext
import encoding.FallbackEncoder
import functions.FeatureFunction
import functions.TwsFunction
import app.nativecrash.TaskHolder
import kotlin.jvm.internal.k_2
import mac.MacEngine
import matrix.BitGrid
import nativecrash.CrashInfo
import nativecrash.NativeCrashHeader
import app.net.FlagHolder
import app.net.FlaggedHolder
import net.PendingRead
import payload.Payload
import random.DrbgProvider
import random.EntropyInput
import transport.EncodingType
import transport.PayloadTransformer
import transport.TransportProvider
import transportruntime.TransportDestination
import transportruntime.TransportHandle
import transportruntime.TransportSink
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantReadWriteLock

class WsChannelUtils2 : v_2, h0_2, TransportProvider, DrbgProvider {

    /**
     * Set by every constructor; toString branches only on 6 and 12, and no other shown method
     * reads it.
     */
    val kind: Int
    /**
     * The meaning of primary, secondary and tertiary depends on the constructor used, and methods
     * cast them without checking kind.
     */
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null

    /**
     * With kind 13 the slots hold a non-fair read-write lock, a HashMap and an AtomicInteger, none
     * of which any method here reads.
     */
    constructor() {
        this.kind = 13
        this.primary = ReentrantReadWriteLock(false)
        this.secondary = HashMap<Any, Any>()
        this.tertiary = AtomicInteger()
        ArrayList<Any>()
    }

    /**
     * Leaves all three slots null; getInstance fills them right after this call, and
     * parseFunctions fills them lazily.
     */
    constructor(g: Int) {
        this.kind = g
    }

    /**
     * Kind 10: tertiary keeps the crash directory, secondary the parsed header and primary the
     * CrashInfo loaded from that directory.
     */
    constructor(d: File) {
        this.kind = 10
        this.tertiary = d

        EscapeChecker.check(f.a, d.name)

        // Parse the "key=value" lines of the native crash header
        val header = NativeCrashHeader()
        // When header.bin is missing or empty, or the native call returns null, the header keeps
        // no parsed entries.
        val headerFile = File(d, "header.bin")
        if (headerFile.exists() && headerFile.length() != 0L) {
            val headerStr = NativeImpl.getNativeCrashHeader(headerFile.absolutePath)
            if (headerStr != null) {
                // Trailing empty pieces are dropped, so "a=1\nb=2\n" yields exactly two lines.
                val lines = headerStr.split("\n").dropLastWhile { it.isEmpty() }
                header.entries = HashMap()
                for (line in lines) {
                    // Only lines that split into exactly two parts are kept; "k=v=w" gives three
                    // parts and "k=" gives one after the trailing empty piece is dropped, so both
                    // are skipped.
                    val parts = line.split("=").dropLastWhile { it.isEmpty() }
                    if (parts.size == 2) {
                        header.entries.put(parts[0], parts[1])
                    }
                }
            }
        }
        this.secondary = header

        val crashInfo = CrashInfo(d)
        this.primary = crashInfo

        // The rebuild runs only when the header asks for it and CrashInfo found no content; an
        // existing tombstone is first renamed with a ".old" suffix, and CrashInfo is then reloaded
        // from the same tombstone path.
        if (header.needsTombstone() && crashInfo.content == null) {
            val tombstone = EscapeChecker.tombstoneFile(d)
            if (tombstone.exists()) {
                tombstone.renameTo(File(tombstone.absoluteFile.toString() + ".old"))
            }
            NativeImpl.rebuildTombstone(d)
            crashInfo.load(EscapeChecker.tombstoneFile(d))
        }
    }

    /**
     * Stores all four values unchanged; the DRBG, transport, encoder and function roles rely on
     * this constructor because no other one sets their slots.
     */
    constructor(primary: Any?, kind: Int, secondary: Any?, tertiary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Kind 8: the pending read, response info and buffer are held until run delivers them.
     */
    constructor(d: PendingRead, t: p_2, bb: ByteBuffer) {
        this.kind = 8
        this.tertiary = d
        this.primary = t
        this.secondary = bb
    }

    // Extracts the data regions of a Data Matrix symbol into a contiguous grid
    @Throws(FormatException::class)
    constructor(bitMatrix: BitGrid) {
        this.kind = 7
        val numRows = bitMatrix.height
        // Symbols must be 8 to 144 rows with an even row and column count; anything else throws
        // FormatException.
        if (numRows >= 8 && numRows <= 144) {
            val oddRows = numRows and 1
            if (oddRows == 0) {
                val versions = com.google.zxing.datamatrix.decoder.d.h
                if (oddRows == 0) {
                    val numColumns = bitMatrix.width
                    if ((numColumns and 1) == 0) {
                        val allVersions = com.google.zxing.datamatrix.decoder.d.h
                        // The first 30 version entries are searched for an exact row and column
                        // match, and the first match is used; if none matches, FormatException is
                        // thrown.
                        for (index in 0 until 30) {
                            val version = allVersions[index]
                            val versionRows = version.b
                            if (versionRows == numRows) {
                                val versionColumns = version.c
                                if (versionColumns == numColumns) {
                                    this.tertiary = version
                                    if (numRows != versionRows) {
                                        throw IllegalArgumentException("Dimension of bitMatrix must match the version size")
                                    }
                                    val regionRows = version.d
                                    // Worked example: 32 rows with 14-row regions gives 2 region
                                    // rows, so the mapped grid is 28 rows high; columns are
                                    // computed the same way.
                                    val regionRowCount = versionRows / regionRows
                                    val regionColumns = version.e
                                    val regionColumnCount = versionColumns / regionColumns
                                    val mapped = BitGrid(regionColumnCount * regionColumns, regionRowCount * regionRows)
                                    for (regionRow in 0 until regionRowCount) {
                                        val rowOffset = regionRow * regionRows
                                        for (regionColumn in 0 until regionColumnCount) {
                                            val columnOffset = regionColumn * regionColumns
                                            for (i in 0 until regionRows) {
                                                // Each region sits inside a one-module border on
                                                // every side, so region row 1 with 14-row regions
                                                // starts reading at symbol row 17; BitGrid takes the
                                                // column first and the row second.
                                                val readRow = (regionRows + 2) * regionRow + 1 + i
                                                val writeRow = rowOffset + i
                                                for (j in 0 until regionColumns) {
                                                    if (bitMatrix.get((regionColumns + 2) * regionColumn + 1 + j, readRow)) {
                                                        mapped.set(columnOffset + j, writeRow)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    this.primary = mapped
                                    // An empty grid of the same size in which readModule marks
                                    // every module it has read.
                                    this.secondary = BitGrid(mapped.width, mapped.height)
                                    return
                                }
                            }
                        }
                        throw FormatException.getFormatInstance()
                    }
                }
                throw FormatException.getFormatInstance()
            }
        }
        throw FormatException.getFormatInstance()
    }

    /**
     * Kind 3: the pool and parser list must be non-null, and the stream is wrapped together with
     * the pool into the object that a, c, e and f read back.
     */
    constructor(arrayPool: com.bumptech.glide.load.engine.bitmap_recycle.f, stream: InputStream, parsers: ArrayList<*>) {
        this.kind = 3
        ArgumentChecks.requireNonNull(arrayPool, "Argument must not be null")
        this.secondary = arrayPool
        ArgumentChecks.requireNonNull(parsers, "Argument must not be null")
        this.tertiary = parsers
        this.primary = i_2(stream, arrayPool)
    }

    /**
     * Kind 6: one empty holder is both head (secondary) and tail (tertiary); add and addString
     * append after the tail, and toString starts after the head.
     */
    constructor(b_3: String) {
        this.kind = 6
        val tv = TaskHolder(5, false)
        this.tertiary = tv
        this.secondary = tv
        this.primary = b_3
    }

    /**
     * The stream is reset before decoding, so each call decodes from the stream's mark rather than
     * from where the last reader stopped.
     */
    override fun a(options: BitmapFactory.Options?): Bitmap? {
        val n = this.primary as i_2
        val m = n.b as w_2
        m.reset()
        return BitmapFactory.decodeStream(m, null, options)
    }

    override fun c() {
        val n = this.primary as i_2
        val m = n.b as w_2
        synchronized(m) {
            m.c = m.a.size
        }
    }

    /**
     * Builds a DRBG fixed at 256-bit strength from the MAC in primary and the byte arrays in
     * secondary and tertiary, rejecting a strength table or entropy source that cannot supply 256
     * bits.
     */
    override fun create(entropySource: EntropyInput): Drbg {
        val drbg = HmacDrbg()
        val strengths = DrbgUtils.maxSecurityStrengths
        val mac = this.primary as MacEngine
        if (256 > (DrbgUtils.maxSecurityStrengths.get("SHA-512") as Int)) {
            throw IllegalArgumentException("Requested security strength is not supported by the derivation function")
        }
        if (entropySource.entropySize() < 256) {
            throw IllegalArgumentException("Not enough entropy for security strength required")
        }

        drbg.securityStrength = 256
        drbg.entropySource = entropySource
        drbg.mac = mac

        val entropy = entropySource.getEntropy()
        // (256 + 7) / 8 = 32, so an entropy array of 31 bytes or fewer throws.
        if (entropy.size < (drbg.securityStrength + 7) / 8) {
            throw IllegalStateException("Insufficient entropy provided by entropy source")
        }

        // The seed material combines the fresh entropy with the secondary and tertiary byte
        // arrays.
        val seedMaterial = org.bouncycastle.util.c_2.e(entropy, this.secondary as ByteArray, this.tertiary as ByteArray)

        val macSize = mac.macSize
        // Key and value are both MAC-sized; the key stays all zero and the value is filled with
        // 0x01 before the first update.
        drbg.key = ByteArray(macSize)
        drbg.value = ByteArray(macSize)
        Arrays.fill(drbg.value, 1.toByte())

        // The second update round runs only when seed material is non-null.
        drbg.update(0.toByte(), seedMaterial)
        if (seedMaterial != null) {
            drbg.update(1.toByte(), seedMaterial)
        }

        drbg.reseedCounter = 1L
        return drbg
    }

    /**
     * Like f, this rewinds the shared stream first, so repeated calls hand the pool, stream and
     * parsers to the helper from the same position.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun e(): Int {
        return ((this.primary as i_2).b as w_2).let {
            it.reset()
            val a2 = (this.tertiary) as ArrayList<ImageHeaderParser>
            kotlin.collections.h0_2.q(this.secondary as com.bumptech.glide.load.engine.bitmap_recycle.f, it, a2)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun f(): ImageHeaderParser.ImageType {
        return ((this.primary as i_2).b as w_2).let {
            it.reset()
            val a2 = (this.tertiary) as ArrayList<ImageHeaderParser>
            kotlin.collections.h0_2.r(this.secondary as com.bumptech.glide.load.engine.bitmap_recycle.f, it, a2)
        }
    }

    /**
     * Needs the singleton from getInstance, whose primary is the executor; a repeating task runs
     * with a fixed delay, and any other task runs once after delayMillis.
     */
    @Suppress("UNCHECKED_CAST")
    fun sendTask(task: DelayedConnectTask) {
        val runnable: a0_2
        val repeating: Boolean
        try {
            runnable = a0_2(6)
            runnable.b_3 = task
            repeating = task.repeating
        } catch (error: Throwable) {
            Logger.e("b", "sendTask failed.", error)
            return
        }
        // Failures are logged, not thrown; if scheduling throws, neither map records the task, and
        // a task scheduled again replaces its earlier runnable and future entries.
        val executor = this.primary as ScheduledThreadPoolExecutor
        try {
            val future: ScheduledFuture<*> = if (repeating) {
                executor.scheduleWithFixedDelay(runnable, task.delayMillis, task.periodMillis, TimeUnit.MILLISECONDS)
            } else {
                executor.schedule(runnable, task.delayMillis, TimeUnit.MILLISECONDS)
            }
            (this.tertiary as ConcurrentHashMap<Any, Any>).put(task, runnable)
            (this.secondary as ConcurrentHashMap<Any, Any>).put(task, future)
        } catch (error: Throwable) {
            Logger.e("b", "sendTask failed.", error)
        }
    }

    /**
     * The callback fires only if this call moves the request's n from 5 to 4; if n holds any other
     * value, for example because another thread changed it first, nothing is delivered.
     */
    override fun run() {
        val task = this.tertiary as PendingRead
        if ((task.request as g0_2).n.compareAndSet(5, 4)) {
            val callback = task.callback as y_2
            val info = this.primary as p_2
            val buffer = this.secondary as ByteBuffer
            callback.u(task.request as g0_2, info, buffer)
        }
    }

    /**
     * The name is "HMAC-DRBG-" followed by a string derived from the MAC's digest.
     */
    override fun getAlgorithm(): String {
        val a2 = this.primary as MacEngine
        return "HMAC-DRBG-" + kotlin.reflect.w_2.e(a2.digest)
    }

    /**
     * Builds "<stage>--><message> , cost <n> mills." from the stage in tertiary, then passes that
     * text to k_2.g; when the shared flag is enabled, a tag is built and also passed to k_2.g.
     */
    fun logCost(message: String, cost: Long) {
        val sb2 = StringBuilder()
        val stage = this.tertiary as DownloadStage?
        androidx.camera.core.impl.compat.a_2.D(sb2, stage?.name, "-->", message, " , cost ")
        k_2.g(sb2.append(cost).append(" mills.").toString(), "message")
        val sink = com.azure.core.util.serializer.c_2.b.b
        if (((sink as FlagHolder) as FlaggedHolder).enabled) {
            val tag = android.support.v4.media.a_2.k("EPKN.-", "DownloadManager")
            k_2.g(tag, "tag")
        }
    }

    /**
     * The number is turned into decimal text, so the entry uses addString's holder type.
     */
    fun addLong(value: Long, name: String) {
        addString(name, value.toString())
    }

    /**
     * Appends a holder after the current tail and makes it the new tail; this needs the kind 6
     * constructor so that tertiary is a TaskHolder.
     */
    fun add(value: Any?, name: String) {
        val tv = TaskHolder(5, false)
        (this.tertiary as TaskHolder).third = tv
        this.tertiary = tv
        tv.second = value
        tv.first = name
    }

    /**
     * Same linking as add, but the holder is created through v_2, which toString can tell apart by
     * type.
     */
    fun addString(name: String, value: String) {
        val tv: TaskHolder = com.google.common.base.v_2(5, false)
        (this.tertiary as TaskHolder).third = tv
        this.tertiary = tv
        tv.second = value
        tv.first = name
    }

    /**
     * The encoder registered for Payload in the primary map writes x into os; without one,
     * EncodingException is thrown before anything is written.
     */
    @Throws(IOException::class)
    fun encode(x: Payload, os: ByteArrayOutputStream) {
        val shared = EncoderContext.SHARED
        val valueEncoders = this.secondary as HashMap<*, *>
        val objectEncoders = this.primary as HashMap<*, *>
        val fallback = this.tertiary as FallbackEncoder
        val context = EncoderContext(os, objectEncoders, valueEncoders, fallback)
        val encoder: PayloadEncoder? = objectEncoders[Payload::class.java] as ObjectPayloadEncoder?
        if (encoder == null) {
            throw EncodingException("No encoder for " + Payload::class.java.toString())
        }
        encoder.encode(x, context)
    }

    /**
     * An encoding not in the primary set is rejected with a message that lists the set; otherwise
     * the handle gets the secondary destination and the tertiary sink.
     */
    override fun createTransport(name: String, encoding: EncodingType, transformer: PayloadTransformer): TransportHandle {
        val supported = this.primary as Set<*>
        if (!supported.contains(encoding)) {
            val fmt = "%s is not supported byt this factory. Supported encodings are: %s."
            throw IllegalArgumentException(String.format(fmt, encoding, supported))
        }
        return TransportHandle(this.secondary as TransportDestination, name, encoding, transformer, this.tertiary as TransportSink)
    }

    /**
     * Null or empty input returns 0, and the result is the total length of all rebuilt entries.
     */
    fun parseFunctions(bArr: ByteArray?): Int {
        if (bArr == null || bArr.size < 1) {
            return 0
        }
        val entries = FunctionEntry.parse(bArr)
        var size = 0
        if (!entries.isEmpty()) {
            val iterator = entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next() as FunctionEntry
                // Each entry is written back as prefix, type and, if present, payload; on
                // IOException the trace is printed and whatever bytes were written are still used.
                val byteArrayOutputStream = ByteArrayOutputStream()
                try {
                    byteArrayOutputStream.write(entry.prefix)
                    byteArrayOutputStream.write(entry.type)
                    val payloadBytes: ByteArray? = entry.payload
                    if (payloadBytes != null) {
                        byteArrayOutputStream.write(payloadBytes)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                val byteArray: ByteArray = byteArrayOutputStream.toByteArray()
                // Slots are created on the first entry of types 1, 2 and 3, and later entries of
                // the same type are parsed into that same object; bytes of other types are counted
                // but not parsed.
                when (entry.type) {
                    1 -> {
                        if (this.primary == null) {
                            this.primary = FeatureFunction(0)
                        }
                        (this.primary as FeatureFunction).parse(byteArray)
                    }
                    2 -> {
                        if (this.secondary == null) {
                            this.secondary = TwsFunction()
                        }
                        (this.secondary as TwsFunction).parse(byteArray)
                    }
                    3 -> {
                        if (this.tertiary == null) {
                            this.tertiary = FeatureFunction(1)
                        }
                        (this.tertiary as FeatureFunction).parse(byteArray)
                    }
                }
                size += byteArray.size
            }
        }
        return size
    }

    // Coordinates outside the symbol wrap around to the opposite edge
    fun readModule(row: Int, column: Int, numRows: Int, numColumns: Int): Boolean {
        var r = row
        var c = column
        if (r < 0) {
            r += numRows
            c += 4 - (((numRows + 4) and 7))
        }
        if (c < 0) {
            c += numColumns
            r += 4 - (((numColumns + 4) and 7))
        }
        (this.secondary as BitGrid).set(c, r)
        return (this.primary as BitGrid).get(c, r)
    }

    /**
     * Reads the eight modules of one codeword, two from row-2 and three each from row-1 and row,
     * with the first read as the most significant bit; if only (row-2, column-2) is set, the
     * result is 128, and if only (row, column) is set, it is 1.
     */
    fun readCodeword(row: Int, column: Int, numRows: Int, numColumns: Int): Int {
        var value = if (readModule(row - 2, column - 2, numRows, numColumns)) 1 else 0
        value = (value shl 1) or (if (readModule(row - 2, column - 1, numRows, numColumns)) 1 else 0)
        value = (value shl 1) or (if (readModule(row - 1, column - 2, numRows, numColumns)) 1 else 0)
        value = (value shl 1) or (if (readModule(row - 1, column - 1, numRows, numColumns)) 1 else 0)
        value = (value shl 1) or (if (readModule(row - 1, column, numRows, numColumns)) 1 else 0)
        value = (value shl 1) or (if (readModule(row, column - 2, numRows, numColumns)) 1 else 0)
        value = (value shl 1) or (if (readModule(row, column - 1, numRows, numColumns)) 1 else 0)
        return (value shl 1) or (if (readModule(row, column, numRows, numColumns)) 1 else 0)
    }

    /**
     * Kind 6 renders "name{k=v, k2=v2}", kind 12 renders the three function slots with null shown
     * as "null", and any other kind uses the default.
     */
    override fun toString(): String {
        if (this.kind == 6) {
            val sb = StringBuilder(32)
            sb.append(this.primary as String)
            sb.append('{')

            var holder = (this.secondary as TaskHolder).third as TaskHolder?
            var separator = ""
            while (holder != null) {
                val value = holder.second

                val unconditional = holder is com.google.common.base.v_2
                sb.append(separator)

                // Holders with a null key print only their value.
                val key = holder.first as String?
                if (key != null) {
                    sb.append(key)
                    sb.append('=')
                }

                // Array values are wrapped in a one-element array and the outer brackets are cut
                // off, so intArrayOf(1, 2) prints as "[1, 2]".
                if (value != null && value.javaClass.isArray) {
                    val array = arrayOf(value)
                    val text = Arrays.deepToString(array)
                    sb.append(text, 1, text.length - 1)
                } else {
                    sb.append(value)
                }
                holder = holder.third as TaskHolder?
                separator = ", "
            }

            sb.append('}')
            return sb.toString()
        } else if (this.kind == 12) {
            val auracast = this.primary as FeatureFunction?
            val tws = this.secondary as TwsFunction?
            val translation = this.tertiary as FeatureFunction?
            val sb = StringBuilder()
            sb.append("FunctionConfiguration{auracastFunction=")
            sb.append(auracast)
            sb.append(",\ntwsFunction=")
            sb.append(tws)
            sb.append(",\ntranslationFunction=")
            sb.append(translation)
            sb.append("}")
            return sb.toString()
        } else {
            return super.toString()
        }
    }

    companion object {
        /**
         * Volatile, so a thread reading the field after the locked write sees a fully filled
         * instance.
         */
        @JvmField
        @Volatile
        var instance: WsChannelUtils2? = null

        /**
         * Double-checked locking on the class ensures that racing first calls create only one
         * instance.
         */
        @JvmStatic
        fun getInstance(): WsChannelUtils2 {
            if (instance == null) {
                synchronized(WsChannelUtils2::class.java) {
                    if (instance == null) {
                        val created = WsChannelUtils2(0)
                        created.secondary = ConcurrentHashMap<Any, Any>()
                        created.tertiary = ConcurrentHashMap<Any, Any>()
                        // One core thread, so scheduled tasks run one at a time.
                        created.primary = ScheduledThreadPoolExecutor(1, NamedThreadFactory(0))
                        instance = created
                    }
                }
            }
            return instance!!
        }
    }
}
