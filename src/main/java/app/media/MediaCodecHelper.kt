/*
 * Groups several unrelated callbacks behind one class, with the `kind` field changing behaviour
 * only in `parseResponse` and `getResultCode`. It writes GIF drawable bytes to a file as source
 * data, feeds ByteBuffers to `MediaMetadataRetriever`, builds SHA-256 digest wrappers and
 * registers a translator model type. It also reads and writes rows of a `duplicatelog` SQLite
 * table keyed by path. The companion holds a binary search that matches a run of labels against a
 * sorted, newline-separated byte list, plus a focus result logger. The members share no mutable
 * state, so they can be called in any order.
 */
package app.media

import android.bluetooth.BluetoothDevice
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.Log
import app.provider.ComponentFactory
import app.provider.ProviderCommand
import app.transfer.ReadDataResponse
import app.transfer.TransferCommand
import ble.CommandParser
import bluetooth.CommandHandler
import buffers.ByteBufferUtil
import camera.FrameListener
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.engine.h0_2
import com.bumptech.glide.load.resource.bitmap.c0_2
import com.bumptech.glide.load.resource.bitmap.d0_2
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.android.material.transition.p_2
import com.google.gson.internal.j
import com.ss.android.ttvecamera.a0_2
import com.ss.android.ttvecamera.m1_2
import command.BaseCommand
import crash.DuplicateLogEntry
import dev.DevHelper
import digest.PoolableDigest
import encoding.Options
import encoding.ResourceEncoder
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import net.garrobex.AdapterStatusEvent
import registration.ModelManagerRegistration
import translate.ModelTranslator

class MediaCodecHelper(@JvmField val kind: Int) : d0_2, com.google.android.material.transition.a_2, j,
    CommandParser, com.bumptech.glide.util.pool.c_2, CommandHandler, FrameListener, ResourceEncoder,
    ComponentFactory {
    override fun onFrameCaptured(frame: a0_2) {
    }

    /**
     * Writes the GIF's raw buffer to `file` and returns true, or false on `IOException`. A
     * resource that is not an `h0_2` holding a `GifDrawable` throws before the try.
     */
    override fun encode(resource: Any?, file: File, options: Options): Boolean {
        val drawable: GifDrawable = (resource as h0_2<*>).get() as GifDrawable
        var result = false
        try {
            ByteBufferUtil.toFile(drawable.buffer, file)
            result = true
        } catch (e: IOException) {
        }
        return result
    }

    /**
     * Only the start alpha follows progress between `fadeStart` and `fadeEnd`; the end alpha stays
     * at 255 throughout.
     */
    override fun e(progress: Float, fadeStart: Float, fadeEnd: Float): com.google.android.material.transition.c_2 {
        val startAlpha = p_2.e(fadeStart, 255, 0, fadeEnd, progress)
        return com.google.android.material.transition.c_2(startAlpha, 255, false)
    }

    /**
     * Kind 7 yields a `ReadDataResponse` only for a `TransferCommand` with status 0, else null;
     * every other kind returns true without looking at the command.
     */
    override fun parseResponse(device: BluetoothDevice?, command: BaseCommand?): Any? {
        when(kind){
            7->{
                val cmd = command as TransferCommand?
                return if (cmd != null && cmd.status == 0) cmd.response as? ReadDataResponse else null
            }
        }
        return true
    }

    /**
     * Each call returns a new empty list.
     */
    override fun g(): Any {
        return ArrayList<Any>()
    }

    override fun getResultCode(command: BaseCommand?): Int {
        when(kind){
            7->{
                val oCommand = command as TransferCommand?
                return 0
            }
        }
        return 0
    }

    /**
     * The argument must be a `ByteBuffer`, otherwise the cast throws; it is wrapped in `c0_2` and
     * passed to `setDataSource`.
     */
    override fun k(retriever: MediaMetadataRetriever, pByteBuffer: Any?) {
        val buffer = pByteBuffer as ByteBuffer
        retriever.setDataSource(c0_2(buffer))
    }

    /**
     * `SOURCE` matches `encode`, which writes the drawable's original bytes rather than
     * re-encoding them.
     */
    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }

    override fun create(container: ProviderCommand): Any?{
        return ModelManagerRegistration(
            ModelTranslator::class.java,
            (container as AdapterStatusEvent).getProvider(com.google.mlkit.nl.translate.internal.g::class.java)
        )
    }

    /**
     * Each call builds a new SHA-256 digest wrapper; a missing algorithm is rethrown as an
     * unchecked `RuntimeException`, so callers need no checked handling.
     */
    override fun create(): Any {
        try {
            return PoolableDigest(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Returns true only when `database` is non-null, `path` is non-empty and at least one
     * `duplicatelog` row has that path. A failed query leaves `count` at 0, so the answer is
     * false.
     */
    fun hasDuplicateLog(database: SQLiteDatabase?, path: String?): Boolean {
        return if (database != null) {
            if (!TextUtils.isEmpty(path)) {
                var count = 0
                kotlin.runCatching {
                    val cursor = database.query(
                        "duplicatelog",
                        null, "path=?",
                        arrayOf(path), null, null, null
                    )
                    count = cursor.count
                    cursor.close()
                }.onFailure {
                    // Failures are not rethrown; `DevHelper.ensureNotOnMainThread` is the only
                    // reaction.
                    DevHelper.ensureNotOnMainThread()
                }
                count > 0
            } else false
        } else false
    }

    /**
     * Does nothing for a null database. The cast sits inside `runCatching`, so an argument that is
     * not a `DuplicateLogEntry` is caught like any other failure.
     */
    fun insertDuplicateLog(database: SQLiteDatabase?, pDuplicateLog: Any) {
        database?.apply {
            kotlin.runCatching {
                val duplicateLog = pDuplicateLog as DuplicateLogEntry
                val values = ContentValues()
                values.put("path", duplicateLog.path)
                values.put("insert_time", duplicateLog.insertTime)
                // `SQLiteDatabase.insert` signals a failed insert by returning -1 rather than
                // throwing, and that result is not checked here.
                insert("duplicatelog", null, values)
            }.onFailure {
                DevHelper.ensureNotOnMainThread()
            }
        }
    }

    companion object{
        // Binary search over the newline-separated rule list for the labels starting at the given index.
        @JvmStatic
        fun findPublicSuffixRule(
            publicSuffixListBytes: ByteArray, publicSuffixExceptionListBytes: Array<ByteArray>, labels: Int
        ): String? {
            // Precondition: the list is sorted bytewise and ends with a newline, or the end scan
            // runs past the array. `low` is always a line start or the array size; `high` is the
            // array size, a newline offset, or -1.
            var high = publicSuffixListBytes.size
            var low = 0
            while (low < high) {
                var mid = (low + high) / 2
                // Move back to the start of the current line.
                while (mid > -1 && publicSuffixListBytes[mid] != '\n'.code.toByte()) {
                    mid--
                }
                // `mid` now sits on the preceding newline, or at -1 for the first line, so `start`
                // is the line's first byte.
                val start = mid + 1
                var length = 1
                var end: Int
                // Scans forward to the line's closing newline. `length` starts at 1, so each line
                // is assumed to hold at least one byte.
                while (true) {
                    end = start + length
                    if (publicSuffixListBytes[end] == '\n'.code.toByte()) {
                        break
                    }
                    length++
                }
                val lineLength = end - start
                // The query is the labels from index `labels` onward, joined by dots. It is
                // compared byte by byte with the line, and `expectDot` inserts the dot between
                // labels.
                var currentLabel = labels
                var expectDot = false
                var labelByteIndex = 0
                var lineByteIndex = 0
                var compareResult: Int
                while (true) {
                    val labelByte: Int
                    if (expectDot) {
                        labelByte = '.'.code
                        expectDot = false
                    } else {
                        // Masking with 0xff compares bytes as unsigned values on both sides, which
                        // matches the bytewise sort order of the list.
                        labelByte = publicSuffixExceptionListBytes[currentLabel][labelByteIndex].toInt() and 0xff
                    }
                    compareResult = labelByte - (publicSuffixListBytes[start + lineByteIndex].toInt() and 0xff)
                    if (compareResult != 0) {
                        break
                    }
                    lineByteIndex++
                    labelByteIndex++
                    if (lineByteIndex == lineLength) {
                        break
                    }
                    if (publicSuffixExceptionListBytes[currentLabel].size != labelByteIndex) {
                        continue
                    }
                    if (currentLabel == publicSuffixExceptionListBytes.size - 1) {
                        break
                    }
                    // `labelByteIndex` is set to -1 because the step after the dot also increments
                    // it, bringing it to 0 for the next label's first byte.
                    currentLabel++
                    expectDot = true
                    labelByteIndex = -1
                }
                // A positive difference means the query sorts after this line, so the search moves
                // past it; a negative one falls through to `high = mid`.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = end + 1
                        continue
                    }
                    // All compared bytes matched, so remaining length decides the order. For
                    // example, labels foo, co, uk from index 1 against the line co.uk both consume
                    // 5 bytes, leaving 0 and 0, so the line is returned. More query bytes left
                    // means the query sorts after the line; fewer means it sorts before.
                    val lineBytesLeft = lineLength - lineByteIndex
                    var labelBytesLeft = publicSuffixExceptionListBytes[currentLabel].size - labelByteIndex
                    for (index in currentLabel + 1 until publicSuffixExceptionListBytes.size) {
                        labelBytesLeft += publicSuffixExceptionListBytes[index].size
                    }
                    if (labelBytesLeft >= lineBytesLeft) {
                        if (labelBytesLeft <= lineBytesLeft) {
                            return String(publicSuffixListBytes, start, lineLength, StandardCharsets.UTF_8)
                        }
                        low = end + 1
                        continue
                    }
                }
                // The query sorts before this line, so the search continues among the lines ahead
                // of it.
                high = mid
            }
            return null
        }

        /**
         * A positive `i` is reported as the focus time in milliseconds; zero or a negative value
         * is reported as an error code together with `tag`.
         */
        @JvmStatic
        fun logFocusResult(i: Int, tag: String?) {
            if (i > 0) {
                m1_2.e("TEFocusNullCallback", "Focus done, cost: ${i}ms")
            } else {
                m1_2.i(
                    "TEFocusNullCallback",
                    "Focus failed, error code: $i, msg: $tag"
                )
            }
            // A fresh `Throwable` captures the caller's stack, which is logged under the tag Debug
            // after either outcome.
            m1_2.e("Debug", Log.getStackTraceString(Throwable()))
        }

    }

}
