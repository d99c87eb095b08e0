/*
 * One class implements many callback, stream and factory interfaces. A kind code set by the
 * constructor and an untyped delegate drive it, and each method casts the delegate to the type it
 * needs. Kind 17 sends onSuccess and onFailed to an AckWaiter, and other kinds send them to a
 * FileDeleteTask; the convenience constructors fix kind 9 for an X509TrustManagerExtensions and
 * kind 16 for a com.google.gson.d. The read methods pull bytes from an InputStream delegate, and
 * the write methods emit tag bytes, length prefixes and nested messages to an OutputStream
 * delegate. The companion's size helpers mirror those encodings byte for byte.
 */
package app.codec

import ack.AckWaiter
import android.bluetooth.BluetoothDevice
import android.content.res.AssetManager
import android.net.http.X509TrustManagerExtensions
import callback.ResultCallback
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.bytedance.retrofit2.c_2
import com.bytedance.retrofit2.z0_2
import com.google.android.gms.common.internal.h0_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.gson.JsonIOException
import com.jieli.bluetooth_connect.impl.u_2
import com.ttnet.org.chromium.net.s_2
import app.protocol.command.DeviceAck
import diagnostics.ByteLog
import diagnostics.LogWriter
import encoder.EncodeOptions
import encoder.StreamEncoder
import app.filetransfer.FileDeleteTask
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.X509TrustManager
import loader.AssetFetcher
import loader.AssetLoaderFactory
import loader.DataFetcher
import loader.LoaderOptions
import loader.ResponseCallback
import logging.Logger2
import logging.LoggerFactory
import message.CodedWriter
import message.FixedWriter
import message.Message2
import message.MessageField
import org.slf4j.simple.SimpleLogger
import app.provider.ByteArrayPool
import rcsp.RcspError
import threading.ThreadEndListener
import token.TokenClient

/**
 * kind is fixed at construction, and only onSuccess and onFailed branch on it; every other method
 * depends on delegate alone.
 */
open class CodedStream(@JvmField val kind: Int) :
  ThreadEndListener, com.bumptech.glide.load.resource.bitmap.j, com.bytedance.retrofit2.g,
  com.google.android.gms.common.internal.f, Continuation<Any?, Any?>,
  com.google.gson.internal.j, s_2, ResponseCallback, AssetLoaderFactory, StreamEncoder, LoggerFactory,
  ResultCallback {

  /**
   * This is the untyped target of every method. Each cast assumes the constructor stored the
   * matching type, so a mismatch throws ClassCastException at call time.
   */
  @JvmField
  var delegate: Any? = null

  /**
   * In this general form the caller picks kind and supplies a delegate of whatever type the
   * methods used for that kind will cast to.
   */
  constructor(delegate: Any?, kind: Int) : this(kind) {
    this.delegate = delegate
  }

  constructor(x509TrustManager: X509TrustManager) : this(9) {
    this.delegate = X509TrustManagerExtensions(x509TrustManager)
  }

  constructor() : this(16) {
    this.delegate = com.google.gson.d()
  }

  /**
   * Clears the recorded thread only when its id matches, so a release from any other thread leaves
   * the current owner in place.
   */
  override fun releaseThread(threadId: Long) {
    val event = delegate as BleWriteEvent
    event.thread?.let {
      if (it.id == threadId) {
        event.thread = null
      }
    }
  }

  /**
   * Resumes the delegate with the response as a success value; e below resumes the same delegate
   * with the throwable as a failure.
   */
  override fun a(call: c_2, response: z0_2) {
    val coroutine = delegate as kotlinx.coroutines.j<Any?>
    val result = Result.success(response)
    coroutine.resumeWith(result)
  }

  override fun e(call: c_2, t: Throwable) {
    val result = Result.failure<Any?>(t)
    val coroutine = delegate as kotlinx.coroutines.j<Any?>
    coroutine.resumeWith(result)
  }

  override fun createAssetFetcher(assetManager: AssetManager, assetPath: String): com.bumptech.glide.load.data.e =
    com.bumptech.glide.load.data.k_2(assetManager, assetPath, 0)

  /**
   * Keeps calling InputStream.skip until n bytes are gone. When skip makes no progress, one read()
   * tells end of stream (-1, stop) from a stall (that byte counts as skipped). Returns the bytes
   * actually skipped, which is below n only at end of stream; a negative n returns 0.
   */
  @Throws(IOException::class)
  override fun skip(n: Long): Long = if (n < 0) 0L
  else {
    var skip: Long = 0
    while (skip < n) {
      val bytes: Long = (delegate as InputStream).skip(n - skip)
      if (bytes <= 0) {
        if ((delegate as InputStream).read() == -1) {
          break
        } else {
          skip++
        }
      } else {
        skip += bytes
      }
    }
    skip
  }

  fun sendToDevice(device: BluetoothDevice?, data: ByteArray?) {
    ByteLog.log(data)
    Objects.toString(device)
    LogWriter.log(2, "u")
    val connector = delegate as u_2
    connector.h.d(device, connector.i.j, data)
  }

  /**
   * Both writers wrap the same OutputStream delegate, so bytes written through either end up in
   * one stream.
   */
  fun newCodedWriter() = CodedWriter(delegate as OutputStream, 11)

  fun newFixedWriter() = FixedWriter(delegate as OutputStream, 11)

  override fun buildAssetLoader(options: LoaderOptions): DataFetcher = AssetFetcher(delegate as AssetManager, this)

  /**
   * Copies the stream into the file through a 64 KiB buffer borrowed from the pool and returns
   * false on any IOException. The finally block closes the file and puts the buffer back on every
   * path, including the early return.
   */
  override fun writeStreamToFile(data: Any?, file: File, options: EncodeOptions): Boolean {
    val stream = data as InputStream
    val pool = delegate as ByteArrayPool
    val buffer = pool[65536, ByteArray::class.java] as ByteArray
    var fos: FileOutputStream? = null
    var success = false
    try {
      fos = FileOutputStream(file)

      var len: Int = stream.read(buffer)
      while (len != -1) {
        fos.write(buffer, 0, len)
        len = stream.read(buffer)
      }
      fos.close()

      success = true
    } catch (e: IOException) {
      success = false
      return success
    } finally {
      if (fos != null) {
        try {
          fos.close()
        } catch (_: IOException) {
        }
      }
      pool.put(buffer)
    }
    return success
  }

  @Throws(IOException::class)
  fun readFully(readBuffer: ByteArray, bufferOffset: Int): Int {
    var bufferIndex: Int
    var read: Int
    read = 0
    bufferIndex = read
    while (bufferIndex < bufferOffset) {
      read = (delegate as InputStream).read(readBuffer, bufferIndex, bufferOffset - bufferIndex)
      if (read == -1) {
        break
      }
      bufferIndex += read
    }
    if (bufferIndex == 0 && read == -1) throw EndOfFileException()
    return bufferIndex
  }

  @Throws(IOException::class)
  override fun getUInt8(): Short {
    // read() already yields 0 to 255, so the result is an unsigned byte; end of stream throws
    // instead of returning -1.
    val tmp: Int = (delegate as InputStream).read()
    if (tmp == -1) throw EndOfFileException()
    return tmp.toShort()
  }

  @Throws(IOException::class)
  override fun getUInt16(): Int {
    // Big-endian: the first byte read is the high one, so 0x01 followed by 0x02 gives 258.
    return getUInt8().toInt() shl 8 or getUInt8().toInt()
  }

  @Throws(IOException::class)
  fun writeMessage(message: Message2) {
    message.writeTo(this, true)
  }

  @Throws(IOException::class)
  fun writeByte(value: Int) {
    (delegate as OutputStream).write(value)
  }

  @Throws(IOException::class)
  fun writeBytes(buffer: ByteArray, offset: Int, length: Int) {
    (delegate as OutputStream).write(buffer, offset, length)
  }

  // Values from 128 up are written as a count byte (0x80 | n) followed by n big-endian bytes.
  @Throws(IOException::class)
  fun writeVarint(args1: Int) {
    // Negative values also take this one-byte path, and OutputStream.write keeps only their low 8
    // bits.
    if (args1 < 128) {
      writeByte(args1)
      return
    }
    val tempBuffer = ByteArray(5)
    var runningValue = args1
    var idx = tempBuffer.size
    // The buffer fills from its end, low byte first. For 300 (0x12C) it stores 0x2C and then 0x01,
    // and the loop stops once the shifted value is 0; the method then writes 0x82 0x01 0x2C.
    do {
      tempBuffer[--idx] = (runningValue).toByte()
    } while (((runningValue ushr 8).also { runningValue = it } != 0))
    // 5 - idx is the number of value bytes. With at most 4 of them, the count byte always fits in
    // the 5-byte buffer in front of them.
    var count = (128 or (5 - idx)).toByte()
    idx -= 1
    tempBuffer[idx] = count
    val length = tempBuffer.size - idx
    writeBytes(tempBuffer, idx, length)
  }

  @Throws(IOException::class)
  fun writeMessages(messages: Array<MessageField>) {
    messages.forEach {
      it.message().writeTo(this, true)
    }
  }

  @Throws(IOException::class)
  fun writeBytesField(buffer: ByteArray, wt: Int, cond: Boolean) {
    // Writes an optional tag byte, the buffer length in writeVarint form, then the raw bytes;
    // sizeWithFlag(buffer.size, cond) gives the total this writes.
    writeOptionalTag(wt, cond)
    val lenSize = buffer.size
    writeVarint(lenSize)
    writeBytes(buffer, 0, buffer.size)
  }

  @Throws(IOException::class)
  fun writeMessageField(cond: Boolean, wt: Int, message: Array<MessageField>) {
    writeOptionalTag(wt, cond)
    // The messages sit between a single 0x80 byte and two zero bytes, so their combined length
    // never has to be computed before writing.
    writeByte(128)
    writeMessages(message)
    writeByte(0)
    writeByte(0)
  }

  // Lengths below 31 share the tag byte; larger ones follow a 0x1f marker in 7-bit groups.
  @Throws(IOException::class)
  fun writeLengthTag(wt: Int, len: Int) {
    // Example: len 200 writes 0x1f | wt, then 0x81 for the high group 1, then 0x48 for the low
    // seven bits (72). Only the last group lacks the 0x80 bit, and sizeOfVarint(200) also gives 3.
    if (len < 31) {
      val runningTmp1 = len or wt
      writeByte(runningTmp1)
    } else {
      val tempBuffer = ByteArray(6)
      val runningTmp3 = 6 - 1
      tempBuffer[runningTmp3] = (len and 127).toByte()
      var version = len
      var idx = 6 - 1
      while (true) {
        if (!(version > 127)) break
        version = version ushr 7
        --idx
        val runningTmp2 = 128 or (version and 127)
        tempBuffer[idx] = (runningTmp2).toByte()
      }
      val runningTmp6 = 31 or wt
      --idx
      tempBuffer[idx] = (runningTmp6).toByte()
      val runningTmp7 = 6 - idx
      writeBytes(tempBuffer, idx, runningTmp7)
    }
  }

  @Throws(IOException::class)
  fun writeOptionalTag(wt: Int, cond: Boolean) {
    // The tag byte is written only when cond is true, and sizeWithFlag counts it on the same
    // condition.
    if (cond) {
      writeByte(wt)
    }
  }

  @Throws(IOException::class)
  fun writeMessageArray(messages: Array<Message2>) {
    // Writes each message in array order with writeTo(this, true), like writeMessages but taking
    // messages directly instead of through MessageField.message().
    messages.forEach {
      it.writeTo(this, true)
    }
  }

  override fun g(): Any? {
    // Always throws, with the delegate string as the message, so it never returns a value.
    throw JsonIOException(delegate as String)
  }

  override fun onSuccess(result: Any?) {
    when (kind) {
      // Records the ack id and resets retries. It then replaces any pending 4386 message with a
      // single one delayed 20000 ms, so each success restarts one 20-second timeout.
      17 -> {
        val ack = result as DeviceAck
        (delegate as AckWaiter).also {
          it.state.ackId = ack.ackId
          it.state.retryCount = 0
          it.handler.removeMessages(4386)
          it.handler.sendEmptyMessageDelayed(4386, 20000L)
        }
      }

      else -> {
        (delegate as FileDeleteTask).onComplete()
      }
    }
  }

  override fun onFailed(error: RcspError) {
    when (kind) {
      17 -> {
        val code = error.code
        (delegate as AckWaiter).onAckError(code, error.payload)
      }

      else -> {
        val code = error.code
        (delegate as FileDeleteTask).onError(code, error.payload)
      }
    }
  }

  override fun getLogger(name: String): Logger2 {
    val loggers = delegate as ConcurrentHashMap<String, Logger2>
    // The fast path returns a cached logger. On a miss, putIfAbsent settles races: every caller
    // asking for the same name gets whichever instance was stored first, and a losing new logger
    // is dropped.
    val existing = loggers[name]
    if (existing != null) {
      return existing
    }
    val created: Logger2 = SimpleLogger(name)
    return loggers.putIfAbsent(name, created) ?: created
  }

  override fun then(task: Task<Any?>): Any? = if (task.isSuccessful) (delegate as TokenClient).requestToken(task.result as String?)
  else {
    // A failed task still ends in requestToken, which gets the fixed string NO_RECAPTCHA in place
    // of a task result.
    val exception = task.exception
    h0_2.h(exception)
    exception!!.message
    (delegate as TokenClient).requestToken("NO_RECAPTCHA")
  }

  companion object {

    @JvmStatic
    fun bytesNeeded(args: Int): Int {
      when {
        args < 128 -> return 1
      }
      var args1 = args
      var _needed = 2
      while (true) {
        args1 = args1 ushr 8
        if (args1 == 0) {
          break
        }
        _needed++
      }
      return _needed
    }

    @JvmStatic
    fun sizeWithFlag(args1: Int, args2: Boolean): Int {
      return this.bytesNeeded(args1) + (if (args2) 1 else 0) + args1
    }

    @JvmStatic
    fun sizeOfVarint(args1: Int): Int {
      when {
        args1 < 31 -> return 1
      }
      var args1_1 = args1
      var _needed = 2
      while (true) {
        args1_1 = args1_1 ushr 7
        if (args1_1 == 0) {
          break
        }
        _needed++
      }
      return _needed
    }
  }
}
