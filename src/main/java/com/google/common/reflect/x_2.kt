/*
 * Bundles unrelated roles into one class: the constructor fixes the role code `a` and fills the
 * three untyped slots `d_3`, `b_3` and `c`, and each method casts those slots back to the types
 * its matching constructor stored. Roles seen here are a type variable (0), an image stream with
 * header parsers (2), a container for repeated named values (3), a Data Matrix bit reader (5), a
 * watch-file task (7), a hash DRBG factory (9), a native crash record (10) and a command callback
 * (12), plus constructors that take the code and slots directly. Calling a method on an instance
 * built for another role makes its casts throw ClassCastException. Only `equals`, `hashCode` and
 * `toString` branch on `a`, and only role 0 overrides the inherited behavior. The Data Matrix
 * methods need the bit-matrix constructor first; `l` then reads through `k`, which also marks each
 * bit it reads.
 */
package com.google.common.reflect

import android.bluetooth.BluetoothDevice
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler

import callback.ResponseHandler
import callback.ResultCallback
import com.ralnevan.lite.nativecrash.NativeImpl
import com.bumptech.glide.load.ImageHeaderParser
import com.bytedance.speech.l5
import com.fasterxml.jackson.databind.JavaType
import com.google.common.collect.ImmutableList
import com.google.zxing.FormatException
import com.jieli.jl_lansanix.FatFileSystem
import com.jieli.jl_filebrowse.bean.PathData
import com.jieli.jl_filebrowse.bean.SDCardBean
import com.ttnet.org.chromium.net.impl.f0_2
import com.ttnet.org.chromium.net.impl.g0
import command.CommandCallback
import common.DefaultLogger
import common.Logger
import app.model.StorageUtils
import app.model.TaskDispatcher
import crash.NativeCrashHeader
import app.watch.FileTaskCallback
import digest.HashDigest
import drbg.Drbg
import drbg.DrbgUtils
import drbg.HashDrbg
import error.ErrorFactory
import filebrowse.DeviceManager
import app.listener2.ProgressListener
import app.util.JLog
import matrix.BitMatrix
import model.BaseCommand
import model.RcspError
import monitor.CrashMonitor
import org.json.JSONObject
import app.provider.ByteArrayPool
import prng.DrbgProvider
import prng.EntropySource
import rcsp.RcspCallback
import tombstone.TombstoneReader
import upload.UploadCallback
import util.Preconditions
import watchfile.WatchCallback
import watchface.WatchManager

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.GenericDeclaration
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.nio.ByteBuffer
import java.util.LinkedList
import java.util.Locale

import kotlin.collections.b0_2

open class x_2 : UploadCallback, com.bumptech.glide.load.resource.bitmap.u_2,
        g0, WatchCallback, CommandCallback, DrbgProvider, RcspCallback {
    /**
     * Role code set once by a constructor; `equals`, `hashCode` and `toString` apply type-variable
     * rules only when it is 0.
     */
    @JvmField
    val a: Int
    /**
     * Untyped slot whose meaning depends on the role, for example the bounds list, symbol entry,
     * parser list, owner or personalization bytes.
     */
    @JvmField
    var d_3: Any? = null
    /**
     * Untyped slot whose meaning depends on the role, for example the generic declaration,
     * stripped bit matrix, wrapped stream, digest or callback.
     */
    @JvmField
    var b_3: Any? = null
    /**
     * Untyped slot whose meaning depends on the role, for example the variable name, visited-bit
     * matrix, array pool, nonce or log tag.
     */
    @JvmField
    var c: Any? = null

    /**
     * Sets only the role code and leaves all three slots null.
     */
    constructor(kind: Int) {
        this.a = kind
    }

    /**
     * Role 0: holds a type variable's declaration, name and bounds, which `equals`, `hashCode` and
     * `toString` read.
     */
    constructor(declaration: GenericDeclaration, name: String, bounds: Array<out Type>) {
        this.a = 0
        z_2.b("bound for type variable", bounds)
        b_3 = declaration
        this.c = name
        // Copying the bounds into an ImmutableList means later writes to the caller's array do not
        // change what `equals` compares.
        this.d_3 = ImmutableList.copyOf(bounds)
    }

    /**
     * Role 5: copies only the data-region bits of `source` into a smaller matrix, dropping the
     * two-module frame around each region.
     */
    @Throws(FormatException::class)
    constructor(source: BitMatrix) {
        this.a = 5
        val numRows = source.height
        // The row count must be even and within 8 to 144, and the column count must be even, or a
        // FormatException is thrown.
        if (numRows < 8 || numRows > 144 || numRows and 0x01 != 0) {
            throw FormatException.getFormatInstance()
        }
        val numColumns = source.width
        if (numColumns and 0x01 != 0) {
            throw FormatException.getFormatInstance()
        }

        // Takes the first entry whose `b` equals the row count and whose `c` equals the column
        // count; if none matches, the format is rejected.
        val symbolInfo = com.google.zxing.datamatrix.decoder.e.h.find { s ->
            s.b == numRows && s.c == numColumns
        } ?: throw FormatException.getFormatInstance()

        this.d_3 = symbolInfo
        if (numRows != symbolInfo.b) {
            throw IllegalArgumentException("Dimension of bitMatrix must match the version size")
        }
        val dataRegionSizeRows = symbolInfo.d
        val dataRegionSizeColumns = symbolInfo.e
        // Region counts come from dividing the full size by the region size. With b = 32 and d =
        // 14 that gives 2 region rows, and a data height of 2 * 14 = 28.
        val numDataRegionsRow = symbolInfo.b / dataRegionSizeRows
        val numDataRegionsColumn = symbolInfo.c / dataRegionSizeColumns
        val sizeDataRegionColumn = numDataRegionsColumn * dataRegionSizeColumns
        val sizeDataRegionRow = numDataRegionsRow * dataRegionSizeRows
        // BitMatrix takes width (columns) first, then height (rows).
        var bitMatrixWithoutAlignment = BitMatrix(sizeDataRegionColumn, sizeDataRegionRow)
        var dataRegionRow = 0
        while (dataRegionRow < numDataRegionsRow) {
            val dataRegionRowOffset = dataRegionRow * dataRegionSizeRows
            var dataRegionColumn = 0
            while (dataRegionColumn < numDataRegionsColumn) {
                val dataRegionColumnOffset = dataRegionColumn * dataRegionSizeColumns
                for (i in 0..<dataRegionSizeRows) {
                    // Each region takes size + 2 source rows, and the +1 skips its top frame row.
                    // With d = 14, region row 1 reads from source row 17 and writes from row 14.
                    val readRowOffset = dataRegionRow * (dataRegionSizeRows + 2) + 1 + i
                    val writeRowOffset = dataRegionRowOffset + i
                    for (j in 0..<dataRegionSizeColumns) {
                        val readColumnOffset = dataRegionColumn * (dataRegionSizeColumns + 2) + 1 + j
                        if (source.get(readColumnOffset, readRowOffset)) {
                            val writeColumnOffset = dataRegionColumnOffset + j
                            bitMatrixWithoutAlignment.set(writeColumnOffset, writeRowOffset)
                        }
                    }
                }
                dataRegionColumn += 1
            }
            dataRegionRow += 1
        }
        this.b_3 = bitMatrixWithoutAlignment
        // Empty matrix of the same size; `k` sets a bit here for every position it reads.
        this.c = BitMatrix(bitMatrixWithoutAlignment.width, bitMatrixWithoutAlignment.height)
    }

    /**
     * General constructor that stores the role code and all three slots as given.
     */
    constructor(owner: Any?, kind: Int, target: Any?, value: Any?) {
        this.a = kind
        this.d_3 = owner
        this.b_3 = target
        this.c = value
    }

    /**
     * Role 2: wraps the stream with the array pool so `a`, `e` and `h` can reread it from the
     * start with the same parsers.
     */
    constructor(arrayPool: ByteArrayPool, stream: InputStream, parsers: List<ImageHeaderParser>) {
        this.a = 2
        Preconditions.checkNotNull(arrayPool, "Argument must not be null")
        this.c = arrayPool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        this.d_3 = parsers
        this.b_3 = com.bumptech.glide.load.data.i(stream, arrayPool)
    }

    /**
     * Role 9: keeps the digest, nonce and personalization bytes that `get` mixes into every new
     * DRBG seed.
     */
    constructor(digest: HashDigest, nonce: ByteArray, personalization: ByteArray) {
        this.a = 9
        this.b_3 = digest
        this.c = nonce
        this.d_3 = personalization
    }

    /**
     * Role 3: an empty list in `c` and an empty map in `d_3`; `i` collects named values in the
     * map.
     */
    constructor(target: JavaType) {
        this.a = 3
        this.c = ArrayList<Any>()
        this.d_3 = HashMap<Any, Any>()
        this.b_3 = target
    }

    /**
     * Role 10: loads a crash directory's header and tombstone, and rebuilds the tombstone when the
     * header is valid but no tombstone could be read.
     */
    constructor(crashDir: File) {
        this.a = 10
        this.d_3 = crashDir
        StorageUtils.getCrashCommonLogFile(com.ralnevan.lite.f.a, crashDir.name)
        val header = NativeCrashHeader()

        val headerFile = File(crashDir, "header.bin")
        // An empty or missing header.bin leaves the header without parsed fields.
        if (headerFile.exists() && headerFile.length() != 0L) {
            val headerString = NativeImpl.getNativeCrashHeader(headerFile.absolutePath)
            if (headerString != null) {
                val lineArray = headerString.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                header.fields = HashMap<String, String>()
                for (line in lineArray) {
                    // Only lines that split into exactly two parts are kept. "a=b" gives key a and
                    // value b, "a=" drops its empty tail and is skipped, and "a=b=c" gives three
                    // parts and is skipped.
                    val keyValueArray = line.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (keyValueArray.size == 2) {
                        header.fields.put(keyValueArray[0], keyValueArray[1])
                    }
                }
            }
        }

        this.c = header
        val tombstoneReader = TombstoneReader(crashDir)
        this.b_3 = tombstoneReader

        // The existing tombstone is renamed with ".old" before the native rebuild, so the rebuild
        // writes a new file and the reread below picks up the rebuilt content.
        if (header.isValid() && tombstoneReader.tombstone == null) {
            val tombstoneFile: File = StorageUtils.getTombstoneFile(crashDir)
            if (tombstoneFile.exists()) {
                tombstoneFile.renameTo(File(tombstoneFile.absoluteFile.toString() + ".old"))
            }

            NativeImpl.rebuildTombstone(crashDir)
            tombstoneReader.read(StorageUtils.getTombstoneFile(crashDir))
        }
    }

    /**
     * Replaces any pending 4112 message with a single new one due in 20000 ms that carries the
     * path type as arg1, so earlier timers do not fire.
     */
    override fun onSuccess() {
        val pathData = this.b_3 as PathData
        val pathType = pathData.a
        val deviceManager = this.d_3 as DeviceManager
        val handler: Handler = deviceManager.handler
        handler.removeMessages(4112)
        val cmdMark = 4112
        val emptyFlag = 0
        handler.sendMessageDelayed(handler.obtainMessage(cmdMark, pathType.toInt(), emptyFlag), 20000)
        // Path type 0 starts the file receiver; any other type only logs.
        if (pathData.a.toInt() == 0) {
            JLog.logDebug("FileBrowseManager", "sendPathDataToDevice", "Ready to receive file data.")
            deviceManager.fileReceiver.start()
        } else {
            JLog.logDebug("FileBrowseManager", "sendPathDataToDevice", "Ready to play music.")
        }
    }

    /**
     * Role 7: passes the stored path and a FileTaskCallback, built with the listener and code 3,
     * to the file system's `k`.
     */
    override fun onSuccess(obj: Any?) {
        val watchManager = this.d_3 as WatchManager
        val lansaNix: FatFileSystem = watchManager.fatFileSystem
        val fileListener = this.b_3 as ProgressListener?
        val fileCallback = FileTaskCallback(watchManager, 3, fileListener)
        lansaNix.k(this.c as String?, fileCallback)
    }

    constructor(owner: WatchManager, target: String, value: ProgressListener) {
        this.a = 7
        this.d_3 = owner
        this.c = target
        this.b_3 = value
    }

    constructor(target: String, value: ResultCallback, owner: ResponseHandler) {
        this.a = 12
        this.c = target
        this.b_3 = value
        this.d_3 = owner
    }

    /**
     * The stream is reset first, so decoding begins at its mark instead of where an earlier header
     * read stopped.
     */
    override fun a(options: BitmapFactory.Options?): Bitmap? {
        val source = this.b_3 as com.bumptech.glide.load.data.i
        val reusableStream = source.b as com.bumptech.glide.load.resource.bitmap.v_2
        reusableStream.reset()
        return BitmapFactory.decodeStream(reusableStream, null, options)
    }

    /**
     * Creates and caches the shared uploader with the app context the first time this runs.
     */
    override fun upload(jsonObj: JSONObject) {
        if (com.ralnevan.lite.j.i.b == null) {
            val appContext = com.ralnevan.lite.f.a
            val uploader = com.ralnevan.lite.j.i()
            uploader.a = appContext
            com.ralnevan.lite.j.i.b = uploader
        }

        val logFile = this.b_3 as File?
        val logContext = (this.d_3 as com.ralnevan.lite.j.f).a_5
        val uploadType = (this.c as com.ralnevan.lite.j.e).a
        val tempFile = StorageUtils.getCrashCommonLogFile(logContext, uploadType)
        // Any Throwable from the upload is passed to CrashMonitor instead of propagating to the
        // caller.
        try {
            com.ralnevan.lite.j.b.b(com.ralnevan.lite.f.e.getNativeLorriDexUrl(), jsonObj.toString(), logFile, tempFile,
                    com.bumptech.glide.e.a(System.currentTimeMillis()))
        } catch (e: Throwable) {
            CrashMonitor.report()
        }
    }

    /**
     * Holding the stream's lock, sets its `c` to the length of its `a` array.
     */
    override fun c() {
        val source = this.b_3 as com.bumptech.glide.load.data.i
        val reusableStream = source.b as com.bumptech.glide.load.resource.bitmap.v_2
        synchronized (reusableStream) {
            reusableStream.c = reusableStream.a.size
        }
    }

    /**
     * Logs with the tag stored in `c`, then passes the error on to the wrapped callback if one
     * exists.
     */
    override fun onCommandError(device: BluetoothDevice, error: RcspError) {
        JLog.logError("RcspCommandCallback", this.c as String?, String.format(Locale.ENGLISH, "Device[%s] has an error: %s",
                device, error))
        val originalCallback = this.b_3 as ResultCallback?
        originalCallback?.onFailed(error)
    }

    /**
     * Resets the shared stream and hands it, with the pool and parsers, to `c_2.i`.
     */
    @Throws(IOException::class)
    override fun e(): Int {
        val source = this.b_3 as com.bumptech.glide.load.data.i
        val reusableStream = source.b as com.bumptech.glide.load.resource.bitmap.v_2
        reusableStream.reset()
        @Suppress("UNCHECKED_CAST")
        return com.bumptech.glide.c_2.i(this.c as ByteArrayPool, reusableStream, this.d_3 as List<ImageHeaderParser>)
    }

    override fun equals(other: Any?): Boolean {
        return when (this.a) {
            // When `v_2.a` is set, only a proxy whose handler is a `y_2` can match, and name,
            // declaration and bounds must all be equal. Otherwise any TypeVariable with the same
            // name and declaration matches, and bounds are not compared.
            0 -> {
                if (v_2.a) {
                    var foundTypeVar = false
                    if (other != null && Proxy.isProxyClass(other.javaClass) && Proxy.getInvocationHandler(other)
                            is y_2) {
                        val localTv: x_2 = (Proxy.getInvocationHandler(other)
                                as y_2).a
                        foundTypeVar = (this.c as String == localTv.c)
                                && (this.b_3 as GenericDeclaration == localTv.b_3)
                                && (this.d_3 as ImmutableList<*> == localTv.d_3)
                    }
                    foundTypeVar
                } else {
                    other is TypeVariable<*>
                            && this.c as String == other.name
                            && this.b_3 as GenericDeclaration == other.genericDeclaration
                }
            }

            else -> super.equals(other)
        }
    }

    /**
     * Role 12: maps a device response to either a success or an RcspError on the wrapped callback.
     */
    override fun onCommandResponse(device: BluetoothDevice, command: BaseCommand?) {
        val originalCallback = this.b_3 as ResultCallback?
        val responseHandler = this.d_3 as ResponseHandler?
        if (command == null) {
            val result = responseHandler?.parse(device, null)
            originalCallback?.onSuccess(result)
            return
        }
        // With no handler the check result counts as 0, so only the device status can fail the
        // response.
        val checkResult = responseHandler?.checkResponse(command) ?: 0
        val status = command.status
        val opCode = command.opCode
        if (status == 0 && checkResult == 0) {
            val result = responseHandler?.parse(device, command)
            // With a handler present, a null parse result becomes error 12289 tagged with the
            // command's opcode.
            if (responseHandler != null && result == null) {
                val rcspError = RcspError(12289, ErrorFactory.getMessage(12289))
                rcspError.opCode = opCode
                this.onCommandError(device, rcspError)
                return
            }
            originalCallback?.onSuccess(result)
        } else if (status != 0) {
            this.onCommandError(device, ErrorFactory.create(opCode, 12292, status, null))
        } else {
            this.onCommandError(device, ErrorFactory.create(opCode, 12293, checkResult, null))
        }
    }

    /**
     * Builds a HashDrbg fixed at security strength 256, rejecting digests whose maximum strength
     * is lower and entropy sources that report under 256.
     */
    override fun get(entropySource: EntropySource): Drbg {
        val instance = HashDrbg()
        val digest = this.b_3 as org.bouncycastle.crypto.d
        val maxSecurity = DrbgUtils.maxSecurityStrengths.get(digest.b()) as Int
        if (256 > maxSecurity) {
            throw IllegalArgumentException("Requested security strength is not supported by the derivation function")
        }
        if (entropySource.entropySize() < 256) {
            throw IllegalArgumentException("Not enough entropy for security strength required")
        }

        instance.digest = digest
        instance.entropySource = entropySource
        instance.securityStrength = 256
        val seedLength = HashDrbg.seedLengths.get(digest.b()) as Int
        instance.seedLength = seedLength
        val instanceEntropy = instance.entropySource.getEntropy()
        // The entropy drawn must be at least (256 + 7) / 8 = 32 bytes.
        if (instanceEntropy.size < (instance.securityStrength + 7) / 8) {
            throw IllegalStateException("Insufficient entropy provided by entropy source")
        }

        // The drawn entropy, nonce and personalization are combined into one input and derived
        // down to the digest's seed length to form V.
        val combinedSeed = org.bouncycastle.util.d.f(instanceEntropy, this.c as ByteArray?, this.d_3 as ByteArray?)
        val digestedSeed = DrbgUtils.hashDf(digest, combinedSeed, seedLength)
        instance.valueV = digestedSeed
        // Leading zero byte followed by the derived seed
        val concatenated = ByteArray(digestedSeed.size + 1)
        System.arraycopy(digestedSeed, 0, concatenated, 1, digestedSeed.size)
        // C is derived from the zero-prefixed V using the same seed length, and the reseed counter
        // starts at 1.
        instance.constantC = DrbgUtils.hashDf(digest, concatenated, seedLength)
        instance.reseedCounter = 1L
        return instance
    }

    /**
     * Appends a name derived from the stored digest to "HASH-DRBG-".
     */
    override fun getAlgorithm(): String {
        return "HASH-DRBG-" + com.azure.core.util.a_2.d(this.b_3 as org.bouncycastle.crypto.d)
    }

    /**
     * Same reset-then-delegate pattern as `e`, but through `c_2.j`, which returns the image type.
     */
    @Throws(IOException::class)
    override fun h(): ImageHeaderParser.ImageType {
        val source = this.b_3 as com.bumptech.glide.load.data.i
        val reusableStream = source.b as com.bumptech.glide.load.resource.bitmap.v_2
        reusableStream.reset()
        @Suppress("UNCHECKED_CAST")
        return com.bumptech.glide.c_2.j(this.c as ByteArrayPool, reusableStream, this.d_3 as List<ImageHeaderParser>)
    }

    override fun hashCode(): Int {
        return when (this.a) {
            // Leaves bounds out of the hash so it agrees with both `equals` branches, since both
            // require the same name and declaration.
            0 -> (this.b_3 as GenericDeclaration).hashCode() xor (this.c as String).hashCode()
            else -> super.hashCode()
        }
    }

    /**
     * Stores one value directly, switches to a LinkedList on the second value, then appends. Calls
     * with 1, 2 and 3 under "x" leave [1, 2, 3]. A stored null counts as absent and is
     * overwritten.
     */
    fun i(name: String, value: Int?) {
        @Suppress("UNCHECKED_CAST")
        val container = this.d_3 as HashMap<String, Any?>
        val item = container[name]
        if (item == null) {
            container[name] = value
        } else if (item is List<*>) {
            @Suppress("UNCHECKED_CAST")
            (item as MutableList<Int?>).add(value)
        } else {
            val list = LinkedList<Any?>()
            list.add(item)
            list.add(value)
            container[name] = list
        }
    }

    /**
     * Builds a "name-->desc , cost N mills." style message, where the name comes from the `l5` in
     * `d_3`, or null if `d_3` is null.
     */
    fun j(desc: String, time: Long) {
        val sb = StringBuilder()
        val type = this.d_3 as l5?
        androidx.camera.video.q_2.B(sb, type?.name, "-->", desc, " , cost ")
        // Message and tag are built but not written anywhere
        val message = sb.append(time).append(" mills.").toString()
        val logger = b0_2.a.b_3 as Logger
        if ((logger as DefaultLogger).enabled) {
            val tag = android.support.v4.media.a_2.j("EPKN.-", "DownloadManager")
        }
    }

    /**
     * Wraps negative coordinates before reading. With size 12, row -1 becomes 11 and the column
     * shifts by 4 - ((12 + 4) and 7) = 4. A negative column adds `originFrame` and shifts the row
     * the same way.
     */
    fun k(i: Int, j: Int, size: Int, originFrame: Int): Boolean {
        var row = i
        var column = j
        if (row < 0) {
            row += size
            column += 4 - (size + 4 and 7)
        }
        if (column < 0) {
            column += originFrame
            row += 4 - (originFrame + 4 and 7)
        }
        (this.c as BitMatrix).set(column, row)
        return (this.b_3 as BitMatrix).get(column, row)
    }

    /**
     * Packs eight neighboring bits into one value, first read in the high bit. Only the first set
     * gives 128, and only the last (i0, j0) set gives 1.
     */
    fun l(i0: Int, j0: Int, size: Int, originFrame: Int): Int {
        var corner = 0
        val i = i0 - 2
        val j = j0 - 2
        if (this.k(i, j, size, originFrame)) {
            corner++
        }
        corner = corner shl 1
        if (this.k(i, j + 1, size, originFrame)) {
            corner++
        }
        corner = corner shl 1
        if (this.k(i + 1, j, size, originFrame)) {
            corner++
        }
        corner = corner shl 1
        if (this.k(i + 1, j + 1, size, originFrame)) {
            corner++
        }
        corner = corner shl 1
        if (this.k(i + 1, j0, size, originFrame)) {
            corner++
        }
        corner = corner shl 1
        if (this.k(i0, j, size, originFrame)) {
            corner++
        }
        corner = corner shl 1
        if (this.k(i0, j + 1, size, originFrame)) {
            corner++
        }
        corner = corner shl 1
        if (this.k(i0, j0, size, originFrame)) {
            corner++
        }
        return corner
    }

    override fun onError(code: Int) {
        val errorMessage = StringBuilder("onError :: code = ").append(code).append(", data = ")
        val pathData = this.b_3 as PathData
        JLog.logDebug("FileBrowseManager", "sendPathDataToDevice", errorMessage
                .append(pathData).append(", ").append(this.c as SDCardBean?).toString())

        val pathType = pathData.a
        val deviceManager = this.d_3 as DeviceManager
        // Path type 0 reports the code to the manager's error handling; other types end the
        // transfer with `finish(false)`.
        if (pathType.toInt() == 0) {
            deviceManager.handleError(code)
        } else {
            deviceManager.finish(false)
        }
    }

    /**
     * Logs under the watch manager's tag and stops the listener, if any, with the error code.
     */
    override fun onFailed(error: RcspError) {
        val watchManager = this.d_3 as WatchManager
        JLog.logWarn(watchManager.tag, "replaceWatchFile", "onFailed ---> $error")
        val fileListener = this.b_3 as ProgressListener?
        fileListener?.onStop(error.code)
    }

    override fun run() {
        val dispatcher = this.d_3 as TaskDispatcher
        val state = (dispatcher.request as f0_2).h
        val expectedState = 5
        val newState = 4
        // Moves the request state from 5 to 4. The loop retries only while the state still reads
        // 5; any other value returns without calling back, so only one caller makes the
        // transition.
        while (!state.compareAndSet(expectedState, newState)) {
            if (state.get() != expectedState) {
                return
            }
        }
        // Passes the request, the stored `b_3` value and the buffer to the dispatcher's callback.
        val requestData = this.c as ByteBuffer?
        val request = dispatcher.request as f0_2
        (dispatcher.callback as com.ttnet.org.chromium.net.impl.u_2).x(request,
                this.b_3 as com.ttnet.org.chromium.net.impl.n_2?, requestData)
    }

    /**
     * Role 0 prints only the variable name; other roles use the inherited text.
     */
    override fun toString(): String {
        return when (this.a) {
            0 -> (this.c as String).toString()
            else -> super.toString()
        }
    }
}
