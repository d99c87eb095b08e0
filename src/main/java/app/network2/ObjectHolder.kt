/*
 * Lets one class play several unrelated roles: type picks the role and value holds the object that
 * role works on. Each callback casts value to the type it expects, so calling a method that does
 * not match the constructed role fails with a ClassCastException. The header methods treat value
 * as one flat list of names and values, so the holder must be built with type 13 before
 * appendHeader or build are used. The run method opens an HttpURLConnection from the fields of the
 * engine in value and passes the remaining work on. The synchronized getInstance lazily creates
 * one shared holder.
 */
package app.network2

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.HandlerThread
import android.os.Looper
import androidx.collection.ArrayMap
import app.network.TaskHolder
import com.android.billingclient.api.u_2
import com.bumptech.glide.load.engine.d0_2
import com.bytedance.retrofit2.HttpException
import com.bytedance.retrofit2.c_2
import com.bytedance.retrofit2.g
import com.bytedance.retrofit2.q_2
import com.bytedance.retrofit2.v0_2
import com.google.android.gms.common.api.internal.w0_2
import com.google.android.gms.common.internal.f
import com.google.android.gms.internal.firebase_auth_api.zzg
import com.google.android.gms.internal.mlkit_translate.zzvy
import com.google.android.material.internal.j
import com.google.mlkit.nl.translate.R
import com.ttnet.org.chromium.net.impl.b0_2
import com.ttnet.org.chromium.net.impl.e0_2
import com.ttnet.org.chromium.net.impl.g0_2
import com.ttnet.org.chromium.net.impl.h0_2
import commands.CommandError
import kotlinx.coroutines.CancellableContinuation
import loading.FileEncoder
import loading.LoadOptions
import math.galois.GaloisField929
import okhttp3.x_2
import okhttp3.z_2
import rcsp.OperationCallback
import records.FilePath
import transcoding.ResourceConverter
import transfer.FileTransferTask
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

// The role this instance plays is selected by type; value holds the object that role works on.
class ObjectHolder(
    @JvmField var value: Any?,
    @JvmField val type: Int
) : g<Any?>,
    f,
    j,
    h0_2,
    FileEncoder,
    ResourceConverter,
    OperationCallback<Boolean> {

    /**
     * The Boolean result is ignored; every success just tells the transfer task in value to
     * continue sending.
     */
    override fun onSuccess(device: BluetoothDevice, result: Boolean?) {
        (value as FileTransferTask).continueSending()
    }

    override fun onError(device: BluetoothDevice, error: CommandError) {
        // The error code and message are forwarded together with the fixed label nextSendTask.
        val result = error.code
        val msg = error.message
        (value as FileTransferTask).reportError(result, "nextSendTask", msg)
    }

    /**
     * Copies the whole input stream into file through a 65536-byte buffer obtained from
     * arrayPool.i. It returns true only when the copy and the first close both succeed, and any
     * IOException gives false.
     */
    override fun writeStreamToFile(data: Any?, file: File, options: LoadOptions): Boolean {
        val localData = data as InputStream
        var fos: FileOutputStream? = null
        var result = false
        val arrayPool = value as com.bumptech.glide.load.engine.bitmap_recycle.f
        val buffer = arrayPool.i(65536, ByteArray::class.java) as ByteArray
        try {
            fos = FileOutputStream(file)
            var n: Int
            while ((localData.read(buffer).also { n = it }) != -1) {
                fos.write(buffer, 0, n)
            }
            // Closed here so that a failing close counts as a failure. The finally block closes
            // the stream again, which FileOutputStream allows.
            fos.close()
            result = true
        } catch (ignored: IOException) {
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (ignored: IOException) {
                    // ignored
                }
            }
            // Handed to arrayPool.o in finally, so this happens on both the success and the
            // failure paths, including exceptions other than IOException.
            arrayPool.o(buffer)
        }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    override fun wrapBitmapResource(resource: d0_2<*>?, options: LoadOptions): d0_2<*>? {
        // A null resource stays null. Otherwise the bitmap resource is wrapped together with the
        // Resources held in value.
        return if (resource == null) {
            null
        } else com.bumptech.glide.load.resource.bitmap.c_2(
            value as Resources,
            resource as d0_2<Bitmap>
        )
    }

    /**
     * Resumes the suspended coroutine in value once. When isSuccessful holds and there is a body,
     * it resumes with the body. When isSuccessful holds and the body is null, it fails with
     * KotlinNullPointerException. Otherwise it fails with HttpException.
     */
    override fun a(call: c_2<Any?>, response: v0_2<Any?>) {
        val isSuccessful = response.a.c()
        val continuation = value as CancellableContinuation<Any?>
        if (isSuccessful) {
            val body = response.b
            if (body == null) {
                val tags = call.request().n
                // The null-body message names the invoked method, read from the request's tag map
                // under the q_2 class key. The !! throws, instead of resuming the continuation,
                // when the tags or that entry are missing.
                val invocation = (if (tags == null) null else q_2::class.java.cast(tags[q_2::class.java]))!!
                val method: Method = invocation.a
                val msg = ("Response from " + method.declaringClass.name
                        + '.'.toString() + method.name
                        + " was null but response body type was declared as non-null")
                continuation.resumeWith(Result.failure(
                    KotlinNullPointerException(msg)
                ))
                return
            }
            //协程：返回结果 数据
            continuation.resumeWith(Result.success(body))
        } else {
            //协程：抛出请求异常
            continuation.resumeWith(Result.failure(HttpException(response)))
        }
    }

    /**
     * Any call failure resumes the coroutine with that throwable as its exception.
     */
    override fun f(call: c_2<Any?>, t: Throwable) {
        (value as CancellableContinuation<Any?>).resumeWith(Result.failure(t))
    }

    /**
     * Only types 6 and 9 have custom text; for example, type 9 with value "abc" prints <abc>. All
     * other types use the inherited toString.
     */
    override fun toString(): String = when (type) {

        6 ->  "HttpHeaders{mHeaders=" + (value as ArrayMap<*, *>) + '}'.toString()

        9 -> "<" + (value as String) + '>'

        else -> super.toString()
    }

    @Throws(IOException::class)
    override fun run() {

        val engine = value as g0_2

        // Returns before any connection is opened when engine.n holds 8.
        if (engine.n.get() == 8) {
            return
        }
        val url = URL(engine.s)


        // Any earlier connection is disconnected and cleared first, so a repeated run does not
        // leave the old connection open.
        if (engine.w != null) {
            engine.w.disconnect()
            engine.w = null
        }
        engine.w = url.openConnection() as HttpURLConnection
        // The connection does not follow redirects on its own.
        engine.w.setInstanceFollowRedirects(false)

        // A User-Agent from engine.k is added only when engine.l has no entry under that exact
        // key.
        if (!engine.l.containsKey("User-Agent")) {
            engine.l["User-Agent"] = engine.k
        }

        // 反复调用设置Header 字段
        for (headerEntry: Map.Entry<String, String> in engine.l.entries) {
            engine.w.setRequestProperty(headerEntry.key, headerEntry.value)
        }

        // The request method defaults to GET when none was set.
        if (engine.p == null) engine.p = "GET"

        engine.w.requestMethod = engine.p
        // 将Header等属性(包括HttpMethod)配置完成之后，进行connect，开始建立网络连接。
        val httpUploader = engine.q
        // When an upload source is present, connecting and sending go to a new e0_2 stored in
        // engine.x, and run returns without calling connect. The flag passed is true only when
        // engine.m holds exactly one element.
        if (httpUploader != null) {
            val dataSink = e0_2(
                engine,
                engine.r,
                engine.j,
                engine.w,
                httpUploader
            )
            engine.x = dataSink
            dataSink.q(
                com.ttnet.org.chromium.net.impl.x_2(
                    dataSink,
                    engine.m.size == 1,
                    1
                )
            )
            return
        }
        // Without an upload body, the connection is opened on the calling thread and the b0_2 is
        // passed to engine.j.execute.
        engine.w.connect()
        val readCallback = b0_2(
            engine,
            org.bouncycastle.jcajce.util.a_2(engine),
            1
        )

        engine.j.execute(readCallback)
    }

    companion object {
        @JvmField
        var instance: ObjectHolder? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ObjectHolder {
            if (instance == null) {
                val holder = ObjectHolder(0)
                holder.value = ConcurrentHashMap<Any, Any>()
                instance = holder
            }
            return instance!!
        }
    }

    /*
    *  Header ---------------------------------------------------------------------------
    *
    * */

    fun addHeader(name: String, value: String) {
        // Unlike addHeaderLine, this path passes name and value to x_2.b and x_2.c before storing
        // them.
        x_2.b(name)
        x_2.c(value, name)
        appendHeader(name, value)
    }

    fun addHeaderLine(line: String) {
        // The search starts at index 1, so a line beginning with a colon splits at its second
        // colon. For example, ":authority: x" gives the name ":authority" and the value "x" after
        // trimming.
        val index = line.indexOf(':', 1)
        if (index != -1) {
            val name = line.substring(0, index)
            val value = line.substring(index + 1)
            appendHeader(name, value)
        } else if (line[0] == ':') {
            // A leading colon is dropped and the rest is kept as a value with an empty name.
            val value = line.substring(1)
            appendHeader("", value)
        } else {
            appendHeader("", line)
        }
    }

    /**
     * Each pair is stored as two adjacent entries: the name at an even index and the trimmed value
     * at the odd index after it. The name itself is not trimmed.
     */
    fun appendHeader(name: String, value: String) {
        val builder = this.value as ArrayList<String>
        builder.add(name)
        builder.add(value.trim())
    }

    fun removeHeader(name: String) {
        var i = 0
        while (i < (value as ArrayList<String>).size) {
            if (name.equals((value as ArrayList<String>)[i], ignoreCase = true)) {
                (value as ArrayList<String>).removeAt(i)
                (value as ArrayList<String>).removeAt(i)
                // After a pair is removed, i steps back by 2 so the following += 2 re-examines the
                // same index. For example, [A,1,B,2] with A removed becomes [B,2], and B is
                // checked next at index 0.
                i -= 2
            }
            i += 2
        }
    }

    /**
     * The name match ignores case, and the method returns null when no pair matches. On an empty
     * list, the range from -2 down to 0 is empty.
     */
    fun findHeaderValue(name: String): String? {
        val namesAndValues = value as ArrayList<String>
        // Search from the last name backwards so the most recently added value wins.
        for (i in namesAndValues.size - 2 downTo 0 step 2) {
            if (name.equals(namesAndValues[i], ignoreCase = true)) {
                return namesAndValues[i + 1]
            }
        }
        return null
    }

    fun build(): z_2 {
        // The stored entries are copied into an array in insertion order, names and values
        // interleaved.
        return z_2((value as ArrayList<String>).toTypedArray())
    }

    /*
    * creator ---------------------------------------------------------------------
    *
    * */

    constructor(arg: Int) : this(null, arg) {
        // Types 12, 13, 8 and 6 get a starting value. Any other type leaves value null until it is
        // assigned later, as getInstance does for type 0.
        when (arg) {
            12 -> value = AtomicInteger(0)

            13 -> value = ArrayList<String>(20)

            8 -> value = GaloisField929.DEFAULT

            6 -> value = ArrayMap<Any?, Any?>()

            else -> {}
        }
    }

    constructor(settings: zzvy) : this(settings, 5) {
        // Type 5 keeps settings as value and passes R.xml.rapid_response_client_defaults to
        // settings.zzi.
        settings.zzi(R.xml.rapid_response_client_defaults)
    }

    /**
     * Type 4 builds the refresher with its own HandlerThread named TokenRefresher at priority 10
     * and stores it in value. It then passes a w0_2 wrapping this holder to the d.e.a registration
     * call.
     */
    constructor(app: com.google.firebase.d) : this(null, 4) {
        app.a()
        val refresher = com.google.firebase.auth.internal.d()
        com.google.firebase.auth.internal.d.e.c("Initializing TokenRefresher")
        val thread = HandlerThread("TokenRefresher", 10)
        // The thread is started before thread.looper is read, because getLooper returns null for a
        // thread that was never started.
        thread.start()
        val looper: Looper = thread.looper
        refresher.c = zzg(looper)
        app.a()
        refresher.d = u_2(refresher, app.b)
        value = refresher
        com.google.android.gms.common.api.internal.d.b(app.a.applicationContext as Application)
        com.google.android.gms.common.api.internal.d.e.a(w0_2(
            this,
            1
        ))
    }

    /*
    * getter --------------------------------------------
    */

    fun getStringAt(i: Int): String? {
        // Reads element i of the array inside the FilePath in value through g(). Any
        // RuntimeException, such as an index past the end, yields null.
        return try {
            ((value as FilePath).array as com.google.gson.f).a[i].g()
        } catch (e: RuntimeException) {
            null
        }
    }

    /**
     * Wraps element i, together with the FilePath's gson, in a TaskHolder of type 12. As in
     * getStringAt, a RuntimeException gives null.
     */
    fun getElementAt(i: Int): TaskHolder? {
        return try {
            TaskHolder(
                (value as FilePath).gson,
                12, ((value as FilePath).array as com.google.gson.f).a[i],
                false
            )
        } catch (e: RuntimeException) {
            null
        }
    }
}
