/*
 * A general-purpose holder that keeps one payload in `value` and a `kind` tag, and lets each
 * interface method cast that payload to the type it needs. The payload decides which paths work. A
 * `SharedHelper` supports Reed-Solomon correction of interleaved codewords. A `HashMap` of
 * `CommandHeader`s supports lookups keyed by device, command and sequence. A concurrent listener
 * set supports dispatch of WAMP-style protocol messages into each client's pending-call and
 * subscription registries. A `FileTransferTask` receives flash-file creation callbacks. The
 * payload is chosen only by the constructor used, and `getInstance` shares one map-backed holder
 * process-wide.
 */
package app.devicehistory

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.net.Uri
import androidx.browser.trusted.c_2
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.bumptech.glide.manager.j
import com.google.android.material.chip.f
import com.google.gson.JsonIOException
import com.google.gson.d
import com.google.gson.h
import com.google.gson.internal.i_2
import com.google.zxing.ChecksumException
import com.google.zxing.ResultPoint
import com.google.zxing.common.reedsolomon.ReedSolomonException
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.spotify.android.appremote.api.error.SpotifyConnectionTerminatedException
import com.spotify.protocol.mappers.JsonMappingException
import com.spotify.protocol.types.UserStatus
import com.ttnet.org.chromium.net.impl.e0_2
import com.ttnet.org.chromium.net.impl.h0_2
import com.ttnet.org.chromium.net.m0_2
import app.action.Action
import rcsp.OperationCallback
import app.command.CommandError
import app.command.CommandHeader
import app.ids.RequestId
import app.ids.SubscriptionId
import app.lang.Assertions
import app.loader.AssetResourceLoader
import app.loader.LoaderFactory
import app.loader.LoaderRegistry
import app.loader.OtaFile
import app.message.FilePath
import app.net.ResourceLoader
import app.network2.ObjectHolder
import app.reedsolomon.DecoderFields
import app.remote.RemoteConnection
import app.source.Source
import app.transfer.FileTransferTask
import app.util5.SharedHelper
import app.wamp.CallResult
import app.wamp.ClientListener
import app.wamp.PendingCall
import app.wamp.Subscription
import app.wamp.WampClient
import app.wamp.WampLog
import java.io.IOException
import java.io.InputStream
import java.nio.channels.Channels
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * `kind` is kept for `toString`; the payload type is fixed by whichever constructor ran, not by
 * `kind` itself.
 */
class TaggedHolder(@JvmField val kind: Int, noValue: Boolean) : j, com.google.android.datatransport.runtime.dagger.internal.b, f,
    i_2,
    BarcodeCallback, h0_2, Source, LoaderFactory, ResourceLoader,
    Action, OperationCallback {
    /**
     * Every method casts this to its own expected type, so calling a method that does not match
     * the stored payload throws `ClassCastException`.
     */
    @JvmField
    var value: Any? = null

    /**
     * Stores a caller-supplied payload as-is. With this constructor the `kind` value only affects
     * `toString`.
     */
    constructor(o: Any?, i: Int) : this(i, false) {
        this.value = o
    }

    /**
     * 1 gives the decoder `correctErrors` needs, and 14 gives the thread-safe set
     * `dispatchMessage` iterates. Every other value, including the singleton's 0, gives the map
     * that `lookup` reads.
     */
    constructor(i: Int) : this(i, false) {
        value = when (i) {
            1 -> SharedHelper(DecoderFields.codewordField)
            14 -> Collections.newSetFromMap(ConcurrentHashMap<Any, Boolean>())
            else -> HashMap<Any, Any>()
        }
    }

    override fun getContext(): Any? {
        return value as Context?
    }

    /**
     * Closes the wrapped stream; nothing else is released.
     */
    override fun load() {
        (value as InputStream).close()
    }

    /**
     * Fills `buffer` from offset 0 with at most `length` bytes and returns the count, or -1 at end
     * of stream as `InputStream` defines.
     */
    override fun read(length: Int, buffer: ByteArray): Int {
        return (value as InputStream).read(buffer, 0, length)
    }

    @Throws(ChecksumException::class)
    fun correctErrors(
        bytes: ByteArray,
        dataBytes: Int,
        numDataCodewords: Int,
        numECCodewords: Int,
        first: Int
    ) {
        // `first` 0 corrects all codewords as one block. `first` 1 or 2 corrects only the even or
        // odd positions, so each half is half the size and carries half the error-correction
        // codewords.
        val codewordsSize = numDataCodewords + numECCodewords
        val divisor = if (first == 0) 1 else 2
        val codewordsInts = IntArray(codewordsSize / divisor)
        var i = 0
        while (i < codewordsSize) {
            // Example: `numDataCodewords` 4, `numECCodewords` 6, `first` 2 gives an array of 5
            // filled from positions 1, 3, 5, 7, 9, and `decode` is told there are 3
            // error-correction codewords.
            if (!(first != 0 && i % 2 != first - 1)) {
                codewordsInts[i / divisor] = bytes[i + dataBytes].toInt() and 255
            }
            ++i
        }
        try {
            (value as SharedHelper).decode(
                numECCodewords / divisor,
                codewordsInts
            )
        } catch (ignored: ReedSolomonException) {
            // Decoder failure is reported as the checksum exception type callers of this decoder
            // expect; the original cause is dropped.
            throw ChecksumException.getChecksumInstance()
        }

        // Only data positions are written back; error-correction bytes in `bytes` keep their
        // received values. In the example above, positions 1 and 3 receive array slots 0 and 1.
        i = 0
        while (i < numDataCodewords) {
            if (!(first != 0 && i % 2 != first - 1)) {
                bytes[i + dataBytes] = codewordsInts[i / divisor].toByte()
            }
            ++i
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun lookup(device: BluetoothDevice?, command: Int, sequence: Int): CommandHeader? {
        // Returns null when no header was stored under the exact key, including a mismatch only in
        // the sequence suffix.
        return (value as HashMap<String, CommandHeader>)[buildKey(device, command, sequence)]
    }

    companion object {
        @Volatile
        @JvmField
        var instance: TaggedHolder? = null

        /**
         * Double-checked locking: `instance` is volatile, so a thread that sees it non-null also
         * sees a fully built holder, and the lock makes sure only one is created.
         */
        @JvmStatic
        fun getInstance(): TaggedHolder {
            if (instance == null) {
                synchronized(TaggedHolder::class.java) {
                    if (instance == null) {
                        // Kind 0 falls to the default branch, so the shared instance holds a
                        // `HashMap` for `lookup`.
                        instance = TaggedHolder(0)
                    }
                }
            }

            return instance!!
        }

        // Key format: "<address>-<command>" with an optional "-<sequence>" suffix
        @JvmStatic
        fun buildKey(device: BluetoothDevice?, command: Int, sequence: Int): String {
            // A null device leaves out the address prefix, so keys for unknown devices start with
            // the command.
            var key = ""
            if (device != null) {
                key = device.address + "-"
            }

            key = androidx.camera.core.impl.compat.a_2.w(key).append(command.toString()).toString()
            // Any negative sequence leaves the suffix off, so callers pass -1 to match headers
            // stored without one.
            if (sequence >= 0) {
                key = "$key-$sequence"
            }

            return key
        }
    }

    override fun barcodeResult(result: BarcodeResult) {
        val manager = value as com.journeyapps.barcodescanner.j
        manager.b.a.d()
        val notifier = manager.i
        // The notification is skipped when the notifier is inactive, but the posted task below
        // still runs either way.
        synchronized(notifier) {
            if (notifier.active) {
                notifier.notifyResult()
            }
        }
        // The handler work is posted rather than run inline, carrying this holder and the result.
        manager.j.post(c_2(29, this, result))
    }

    override fun newLoader(registry: LoaderRegistry): OtaFile {
        // Builds a `Uri`-to-`AssetFileDescriptor` loader from the registry and pairs it with the
        // stored `Resources`.
        val uriLoader = registry.build(Uri::class.java, AssetFileDescriptor::class.java)
        return AssetResourceLoader(value as Resources?, uriLoader)
    }

    override fun g(): Any {
        // Always throws; the stored string becomes the exception message.
        throw JsonIOException(value as String?)
    }

    override fun get_2(): Any? {
        return value
    }

    @Throws(IOException::class)
    override fun run() {
        // The connection setup runs only while the channel field is null, so repeated runs reuse
        // one output stream and channel.
        if ((value as e0_2).u == null) {
            with((value as e0_2).s) {
                doOutput = true
                connect()
                val stream = outputStream
                with(value as e0_2) {
                    this.v = stream
                    this.u = Channels.newChannel(stream)
                }
            }
        }

        (value as e0_2).l.set(0)
        (value as e0_2).q(m0_2(this, 8))
    }

    override fun toString(): String {
        when (kind) {
            // Only kind 2 adds the fragment to the text; other kinds use the default form.
            2 -> return super.toString() + "{fragment=" + (value as SupportRequestManagerFragment) + "}"
        }

        return super.toString()
    }

    // Hands an incoming protocol message, selected by its type code, to every registered listener
    @Suppress("UNCHECKED_CAST")
    fun dispatchMessage(message: ObjectHolder) {
        // Element 0 is the message type code, matching WAMP codes: 2 welcome, 3 abort, 6 goodbye,
        // 8 error, 33 subscribed, 36 event, 50 result. Unknown codes are ignored.
        when ((message.value as FilePath).getIntAt(0)) {
            // Completes the call stored under the client's `pendingRequestId` with element 2. It
            // is removed first, so a repeated message finds nothing and is skipped.
            2 -> {
                for (entry in value as Set<*>) {
                    val messageListener = entry as ClientListener
                    (message.value as FilePath).getIntAt(1)
                    val details = message.getElementAt(2)
                    val client = messageListener.client
                    val pendingCall = (client.registry.pendingCalls as ConcurrentHashMap<Any, Any>)[client.pendingRequestId] as PendingCall?
                    if (pendingCall != null) {
                        val owner = messageListener.client
                        (owner.registry.pendingCalls as ConcurrentHashMap<Any, Any>).remove(owner.pendingRequestId)
                        pendingCall.complete(details)
                    }
                }
            }
            // Fails that same pending call with an error built from the details in element 1 and
            // the reason string in element 2.
            3 -> {
                for (entry in value as Set<*>) {
                    val messageListener = entry as ClientListener
                    val details = message.getElementAt(1)
                    val reason = message.getStringAt(2)
                    val client = messageListener.client
                    val pendingCall = (client.registry.pendingCalls as ConcurrentHashMap<Any, Any>)[client.pendingRequestId] as PendingCall?
                    if (pendingCall != null) {
                        val owner = messageListener.client
                        (owner.registry.pendingCalls as ConcurrentHashMap<Any, Any>).remove(owner.pendingRequestId)
                        pendingCall.callback.onError(WampClient.createError(messageListener.client, details, reason))
                    }
                }
            }
            6 -> {
                for (entry in value as Set<*>) {
                    val messageListener = entry as ClientListener
                    message.getElementAt(1)
                    val reason = message.getStringAt(2)
                    // Only the system-shutdown reason tears the connection down; any other goodbye
                    // reason leaves state unchanged.
                    if ("wamp.error.system_shutdown" == reason) {
                        val observer = messageListener.client.connectionObserver
                        if (observer != null) {
                            // Marks the connection as closed, stops its handler and cancels the
                            // heartbeat before telling the listener. This way, no heartbeat fires
                            // after the failure is reported.
                            with(observer as RemoteConnection) {
                                with(state) {
                                    connected = false
                                    handler.shutdown()
                                    heartBeatRunnable.cancel()
                                }

                                connectionListener.onFailure(SpotifyConnectionTerminatedException())
                            }
                        }
                    }
                }
            }
            8 -> {
                val iterator = (value as Set<*>).iterator()
                while (iterator.hasNext()) {
                    // Element 1 names the request type that failed: 32 subscribe, 34 unsubscribe,
                    // 48 call. Element 2 is that request's id.
                    val requestType = (message.value as FilePath).getIntAt(1)
                    val messageListener = iterator.next() as ClientListener
                    val path = message.value as FilePath
                    when (requestType) {
                        32 -> {
                            val requestId = RequestId(path.getIntAt(2))
                            val details = message.getElementAt(3)
                            val error = message.getStringAt(4)
                            val client = messageListener.client
                            // Subscriptions are stored by request id. The record is removed only
                            // when it has a callback to notify.
                            val subscription = (client.registry.subscriptions as ConcurrentHashMap<Any, Any>)[requestId] as Subscription?
                            val callback = subscription?.callback
                            if (callback != null) {
                                (client.registry.subscriptions as ConcurrentHashMap<Any, Any>).remove(requestId)
                                callback.onError(WampClient.createError(client, details, error))
                            }
                        }
                        34 -> {
                            // Unsubscribe errors are read but trigger no callback.
                            path.getIntAt(2)
                            message.getElementAt(3)
                            message.getStringAt(4)
                        }
                        48 -> {
                            val requestId = RequestId(path.getIntAt(2))
                            val details = message.getElementAt(3)
                            val error = message.getStringAt(4)
                            val client = messageListener.client
                            // A failed call is removed before its callback runs, so each request
                            // id is failed at most once.
                            val pendingCall = (client.registry.pendingCalls as ConcurrentHashMap<Any, Any>)[requestId] as PendingCall?
                            if (pendingCall != null) {
                                (client.registry.pendingCalls as ConcurrentHashMap<Any, Any>).remove(requestId)
                                val exception = WampClient.createError(client, details, error)
                                pendingCall.callback.onError(exception)
                            }
                        }
                    }
                }
            }
            33 -> {
                for (entry in value as Set<*>) {
                    val messageListener = entry as ClientListener
                    val requestId = RequestId((message.value as FilePath).getIntAt(1))
                    val subscriptionId = SubscriptionId((message.value as FilePath).getIntAt(2))
                    val client = messageListener.client
                    val registry = client.registry
                    (registry.subscriptionIds as ConcurrentHashMap<Any, Any>)[subscriptionId] = requestId
                    if ((registry.subscriptions as ConcurrentHashMap<Any, Any>)[requestId] as Subscription? == null) {
                        WampLog.error("Cannot find a subscription record for [$requestId]")
                        WampLog.logger.report()
                    }
                    val currentRegistry = client.registry
                    val storedId = (currentRegistry.subscriptionIds as ConcurrentHashMap<Any, Any>)[subscriptionId] as RequestId?
                    Assertions.checkNotNull(
                        if (storedId != null) (currentRegistry.subscriptions as ConcurrentHashMap<Any, Any>)[storedId] as Subscription? else null
                    )
                }
            }
            36 -> {
                for (entry in value as Set<*>) {
                    val messageListener = entry as ClientListener
                    val subscriptionId = SubscriptionId((message.value as FilePath).getIntAt(1))
                    (message.value as FilePath).getIntAt(2)
                    val arguments = message.getElementAt(5)
                    val registry = messageListener.client.registry
                    // Two-step lookup: subscription id to request id to subscription. Events for
                    // ids never confirmed by a subscribed message are dropped.
                    val requestId = (registry.subscriptionIds as ConcurrentHashMap<Any, Any>)[subscriptionId] as RequestId?
                    val subscription = if (requestId != null) {
                        (registry.subscriptions as ConcurrentHashMap<Any, Any>)[requestId] as Subscription?
                    } else {
                        null
                    }
                    if (subscription != null) {
                        val callback = subscription.callback
                        try {
                            // Converts element 5 to `UserStatus`. Runtime conversion errors are
                            // wrapped as mapping exceptions, and every exception goes to the
                            // subscription's `onError`, so one bad event does not stop the other
                            // listeners.
                            val status: Any? = try {
                                (arguments.gson as d).b(arguments.element as h, UserStatus::class.java)
                            } catch (e: RuntimeException) {
                                throw JsonMappingException(e)
                            }
                            callback.onResult(CallResult(status, 1))
                        } catch (e: Exception) {
                            callback.onError(e)
                        }
                    }
                }
            }
            50 -> {
                for (entry in value as Set<*>) {
                    val messageListener = entry as ClientListener
                    val requestId = RequestId((message.value as FilePath).getIntAt(1))
                    message.getElementAt(2)
                    val arguments = message.getElementAt(3)
                    message.getElementAt(4)
                    val client = messageListener.client
                    // Results are matched by the request id in element 1 and completed with the
                    // arguments in element 3. The call is removed first, so a duplicate result is
                    // ignored.
                    val pendingCall = (client.registry.pendingCalls as ConcurrentHashMap<Any, Any>)[requestId] as PendingCall?
                    if (pendingCall != null) {
                        (client.registry.pendingCalls as ConcurrentHashMap<Any, Any>).remove(requestId)
                        pendingCall.complete(arguments)
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onError(device: BluetoothDevice?, error: CommandError) {
        // A command failure is reported as the failure of the "startCreateFlashFile" step, passing
        // its code and message.
        val code = error.code
        val errorMessage = error.message
        (value as FileTransferTask).onStepFailed(code, "startCreateFlashFile", errorMessage)
    }

    /**
     * The flag is set before `proceed` so the next step sees the flash file as created.
     */
    override fun onSuccess(device: BluetoothDevice?, result: Any?) {
        (value as FileTransferTask).state.flashFileCreated = true
        (value as FileTransferTask).proceed()
    }

    /**
     * Possible result points are not used here; only full results are handled.
     */
    override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}
}
