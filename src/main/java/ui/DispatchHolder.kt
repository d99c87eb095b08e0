/*
 * Adapts one held object to many callback and factory interfaces: each method casts value to the
 * type it expects, so a holder only works for the methods that fit the object it was built with,
 * and other calls fail with ClassCastException. The kind number picks the backing object in the
 * one-argument constructor and the loader type in build. Network, connection, typeface,
 * translation and task callbacks forward to the held object, the connection ones under that
 * client's own lock. When value is a ByteArrayOutputStream, the write methods emit ASN.1 BER-style
 * tag, length and content bytes, and the companion's size helpers predict how many bytes those
 * writes take.
 */
package ui

import android.content.ContentResolver
import android.content.res.AssetManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import app.net.RuntimeHolder
import com.bytedance.retrofit2.c_2
import com.bytedance.retrofit2.v0_2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.b0_2
import com.google.android.gms.common.api.internal.e1_2
import com.google.android.gms.internal.mlkit_translate.zzoe
import com.google.android.gms.internal.mlkit_translate.zzoq
import com.google.android.gms.internal.mlkit_translate.zzor
import com.google.android.gms.internal.mlkit_translate.zzoz
import com.google.android.gms.internal.mlkit_translate.zzup
import com.google.android.gms.internal.mlkit_translate.zzvd
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.ttnet.org.chromium.net.impl.g0_2
import com.ttnet.org.chromium.net.impl.h0_2
import com.ttnet.org.chromium.net.impl.y_2
import encoding.Encodable
import encoding.Encoder
import encoding.ShowConnectionTipTask
import encoding.StreamWriter
import executor.WorkerThreadFactory
import loader.AssetFetcherFactory
import loader.AssetLoader
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.OtaFile
import loader.UriFetcherFactory
import loader.UriLoader
import registry.TypeEntry
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantLock

/**
 * value is mutable and shared by every method, so replacing it changes which methods can run
 * without a cast failure; among the methods here, only build reads kind.
 */
open class DispatchHolder(@JvmField var value: Any?, @JvmField val kind: Int) :
    com.bytedance.retrofit2.g<Any?>, e1_2, com.google.android.material.resources.a_2,
    com.google.gson.internal.i_2<Any?>, OnCompleteListener<Boolean>, h0_2, LoaderFactory,
    AssetFetcherFactory, UriFetcherFactory {

    // Kinds 11 to 14 create their own backing object; any other kind starts empty.
    constructor(kind: Int) : this(
        when (kind) {
            // The lock backs acquire and release, and kind 14's list has the ArrayList shape that
            // getMatchingTypes casts to, starting with no entries.
            11 -> ReentrantLock()
            12 -> AtomicLong(0L)
            13 -> LinkedHashSet<Any?>()
            14 -> ArrayList<Any?>()
            else -> null
        },
        kind
    )

    /**
     * Core size 0, an unbounded maximum and a SynchronousQueue mean each task goes straight to an
     * idle thread or a new one from the given factory, and threads idle for 60 seconds end.
     */
    constructor(executor: WorkerThreadFactory) : this(
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), executor),
        8
    )

    /**
     * Blocks until the kind 11 lock is held; ReentrantLock counts holds, so each acquire needs a
     * matching release on the same thread.
     */
    fun acquire() {
        (value as ReentrantLock).lock()
    }

    companion object {
        /**
         * Byte count writeRawVarint32 uses for a length: one byte below 128, otherwise one count
         * byte plus one byte per significant byte, so 200 gives 2 and 300 gives 3, because 300
         * ushr 8 is 1 before reaching 0.
         */
        @JvmStatic
        fun varintSize(length: Int): Int {
            if (length < 128) {
                return 1
            }
            var remaining = length
            var size = 2
            while (true) {
                remaining = remaining ushr 8
                if (remaining == 0) {
                    break
                }
                ++size
            }
            return size
        }

        /**
         * Size of a whole element with a one-byte tag: 300 content bytes with a tag give 3 + 1 +
         * 300 = 304, matching what writeBytesField emits.
         */
        @JvmStatic
        fun sizeOfTaggedVarint(length: Int, tagged: Boolean): Int {
            return varintSize(length) + (if (tagged) 1 else 0) + length
        }

        /**
         * Mirrors writeTagVarint: numbers below 31 fit in the identifier byte, and larger ones add
         * one byte per 7 bits, so 31 takes 2 bytes and 200 takes 3.
         */
        @JvmStatic
        fun varintSizeForTag(tagNumber: Int): Int {
            if (tagNumber < 31) {
                return 1
            }
            var remaining = tagNumber
            var size = 2
            while (true) {
                remaining = remaining ushr 7
                if (remaining == 0) {
                    break
                }
                ++size
            }
            return size
        }
    }

    /**
     * Encodes with the flag set to true; writeFields does this in array order, and an exception
     * from one element stops the rest, with earlier bytes already written.
     */
    @Throws(IOException::class)
    fun writeField(primitive: ShowConnectionTipTask) {
        primitive.encode(this, true)
    }

    @Throws(IOException::class)
    fun writeFields(primitives: Array<ShowConnectionTipTask>) {
        for (primitive in primitives) {
            primitive.encode(this, true)
        }
    }

    /**
     * Resumes the held continuation with the response wrapped in a successful Result; f is the
     * failure counterpart.
     */
    override fun a(call: c_2<Any?>, response: v0_2<Any?>) {
        @Suppress("UNCHECKED_CAST")
        (value as kotlinx.coroutines.k_2<Any?>).resumeWith(Result.success(response))
    }

    /**
     * Keeps the first stored bundle and merges later ones into it, overwriting duplicate keys, or
     * stores the bundle outright when none is stored; a null bundle leaves an existing one
     * untouched.
     */
    override fun b(bundle: Bundle?) {
        val client = value as b0_2
        val lock = client.m
        lock.lock()

        // The field updates and the m call run under the client's lock shared with i and j, and
        // unlocking in finally keeps the lock from staying held if m throws.
        try {
            val current = client.i
            if (current == null) {
                client.i = bundle
            } else if (bundle != null) {
                current.putAll(bundle)
            }
            client.j = ConnectionResult.e
            b0_2.m(client)
        } finally {
            lock.unlock()
        }
    }

    override fun buildUriFetcher(uri: Uri): com.bumptech.glide.load.data.e<*> {
        return com.bumptech.glide.load.data.a_2(uri, value as ContentResolver, 0)
    }

    override fun d(typeface: Typeface) {
        val helper = value as com.google.android.material.internal.d
        if (helper.m(typeface)) {
            helper.i(false)
        }
    }

    /**
     * Only kind 9 yields an AssetLoader, which also needs value to be an AssetManager; every other
     * kind, including 8 and 11 to 14, yields a UriLoader, and both receive this holder itself.
     */
    override fun build(registry: LoaderRegistry): OtaFile {
        when (kind) {
            9 -> return AssetLoader(value as AssetManager, this)
            else -> return UriLoader(this)
        }
    }

    /**
     * Resuming with a failed Result makes the suspended caller receive error as a thrown
     * exception.
     */
    override fun f(call: c_2<Any?>, error: Throwable) {
        val outcome = Result.failure<Any?>(error)
        @Suppress("UNCHECKED_CAST")
        (value as kotlinx.coroutines.k_2<Any?>).resumeWith(outcome)
    }

    /**
     * Any Exception from the creator becomes a RuntimeException naming the type, with the original
     * as cause; Errors pass through unchanged.
     */
    override fun g(): Any? {
        val type = value as Class<*>

        try {
            return com.google.gson.internal.q_2.a.a(type)
        } catch (e: Exception) {
            throw RuntimeException(
                androidx.camera.core.impl.compat.a_2.n(
                    "Unable to create instance of ", type,
                    ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem."
                ),
                e
            )
        }
    }

    override fun buildAssetFetcher(manager: AssetManager, path: String): com.bumptech.glide.load.data.e<*> {
        return com.bumptech.glide.load.data.k_2(manager, path, 0)
    }

    /**
     * One-shot shortcut: with l false and a non-null k whose Q() is true, it sets l and passes
     * only cause to client.e; the next call finds l true, clears it and takes the general b0_2.l
     * path. The early return still runs finally, so the lock is released on both paths.
     */
    override fun i(cause: Int, flag: Boolean) {
        val client = value as b0_2
        val lock = client.m
        lock.lock()

        try {
            if (!client.l) {
                val result = client.k
                if (result != null && result.Q()) {
                    client.l = true
                    client.e.i(cause)
                    return
                }
            }
            client.l = false
            b0_2.l(client, cause, flag)
        } finally {
            lock.unlock()
        }
    }

    override fun j(result: ConnectionResult) {
        val client = value as b0_2
        val lock = client.m
        lock.lock()

        try {
            client.j = result
            b0_2.m(client)
        } finally {
            lock.unlock()
        }
    }

    /**
     * Releases one hold taken by acquire; unlocking without holding the lock throws
     * IllegalMonitorStateException.
     */
    fun release() {
        (value as ReentrantLock).unlock()
    }

    /**
     * Each call wraps the same held stream in a new Encoder rather than reusing one.
     */
    fun newEncoder(): Encoder {
        return Encoder(value as ByteArrayOutputStream, 15)
    }

    fun newStreamWriter(): StreamWriter {
        return StreamWriter(value as ByteArrayOutputStream, 15)
    }

    override fun onComplete(task: Task<Boolean>) {
        val translator = value as com.google.mlkit.nl.translate.internal.g
        // task.result throws if the task failed or is unfinished, so the event is logged only for
        // a successful task, carrying its Boolean result.
        val result: Boolean = task.result
        val event = zzor()
        val details = zzoe()
        details.zzb(zzoz.BASE_TRANSLATE)
        details.zza(result)
        event.zzh(details.zzc())
        val payload: zzup = zzvd.zzf(event)
        translator.a.zzd(payload, zzoq.REMOTE_MODEL_IS_DOWNLOADED)
    }

    /**
     * When typeA is already a typeB the result is just [typeB]; otherwise typeB is added once per
     * entry whose fromClass accepts typeA and whose toClass is a typeB, so two matching entries
     * give [typeB, typeB] and none gives an empty list.
     */
    @Synchronized
    fun getMatchingTypes(typeA: Class<*>, typeB: Class<*>): ArrayList<Class<*>> {
        val mMatchingTypes = ArrayList<Class<*>>()
        if (typeB.isAssignableFrom(typeA)) {
            mMatchingTypes.add(typeB)
        } else {
            val entries = value as ArrayList<*>
            for (index in 0 until entries.size) {
                val container = entries[index] as TypeEntry
                if (container.fromClass.isAssignableFrom(typeA) && typeB.isAssignableFrom(container.toClass)) {
                    mMatchingTypes.add(typeB)
                }
            }
        }
        return mMatchingTypes
    }

    override fun run() {
        val runtimeHolder = value as RuntimeHolder
        // compareAndSet lets only one caller move the request from 1 to 4, so s runs at most once
        // even with repeated or concurrent run calls; any other state makes run do nothing.
        if ((runtimeHolder.quaternary as g0_2).n.compareAndSet(1, 4)) {
            val dispatcher = runtimeHolder.primary as y_2
            val request = runtimeHolder.quaternary as g0_2
            dispatcher.s(request, request.u, "")
        }
    }

    /* _ MESSAGES */
    @Throws(IOException::class)
    fun writeRawByte(value: Int) {
        (this.value as ByteArrayOutputStream).write(value)
    }

    @Throws(IOException::class)
    fun writeRawBytes(bytes: ByteArray, offset: Int, length: Int) {
        (value as ByteArrayOutputStream).write(bytes, offset, length)
    }

    // Short lengths take one byte; longer ones a 0x80-flagged count byte followed by the big-endian length bytes.
    @Throws(IOException::class)
    fun writeRawVarint32(length: Int) {
        // Fills buffer from the end: 300 stores 0x2C at index 4 and 0x01 at index 3, leaving
        // position 3; count byte 0x82 goes at index 2 and bytes 82 01 2C are written. An Int has
        // at most four length bytes, so start never drops below 0.
        var position = 5
        if (length < 128) {
            writeRawByte(length)
        } else {
            val buffer = ByteArray(5)
            var remaining = length
            do {
                buffer[--position] = remaining.toByte()
                remaining = remaining ushr 8
            } while (remaining != 0)
            val start = position - 1
            buffer[start] = ((5 - position) or 128).toByte()
            writeRawBytes(buffer, start, 5 - position + 1)
        }
    }

    @Throws(IOException::class)
    fun writeMessages(elements: Array<Encodable>) {
        for (element in elements) {
            element.toPrimitive().encode(this, true)
        }
    }

    /**
     * Tag byte if requested, then the length, then content: a 3-byte array with tag 4 gives 04 03
     * and the three bytes.
     */
    @Throws(IOException::class)
    fun writeBytesField(bytes: ByteArray, tag: Int, withTag: Boolean) {
        writeOptionalTag(tag, withTag)
        writeRawVarint32(bytes.size)
        writeRawBytes(bytes, 0, bytes.size)
    }

    /**
     * Indefinite-length form: 0x80 stands in for the length and two zero bytes end the contents,
     * so the size need not be known first.
     */
    @Throws(IOException::class)
    fun writeNestedGroup(withTag: Boolean, tag: Int, elements: Array<Encodable>) {
        writeOptionalTag(tag, withTag)
        writeRawByte(128)
        writeMessages(elements)
        writeRawByte(0)
        writeRawByte(0)
    }

    // Tag numbers from 31 upward follow the identifier byte in base 128, high bit set on all but the last byte.
    @Throws(IOException::class)
    fun writeTagVarint(flags: Int, tagNumber: Int) {
        // Low numbers share a byte with flags, so flags must leave the low five bits clear. From
        // 31 up, the first byte is flags or 31 and the number follows; 200 becomes flags or 31,
        // 0x81, 0x48, filled backwards from index 5.
        if (tagNumber < 31) {
            writeRawByte(flags or tagNumber)
        } else {
            val buffer = ByteArray(6)
            var remaining = tagNumber
            var position = 5
            buffer[5] = (remaining and 127).toByte()
            while (remaining > 127) {
                remaining = remaining ushr 7
                --position
                buffer[position] = (remaining and 127 or 128).toByte()
            }
            --position
            buffer[position] = (flags or 31).toByte()
            writeRawBytes(buffer, position, 6 - position)
        }
    }

    /**
     * Writes the tag as one raw byte, so ByteArrayOutputStream keeps only its low 8 bits;
     * multi-byte tag numbers go through writeTagVarint.
     */
    @Throws(IOException::class)
    fun writeOptionalTag(tag: Int, withTag: Boolean) {
        if (withTag) {
            writeRawByte(tag)
        }
    }
    /* - MESSAGES */
}
