/*
 * ValueHolder keeps one untyped wrappedValue and implements many unrelated callback interfaces,
 * each of which casts wrappedValue to the one type it needs. So an instance is only usable through
 * the interfaces matching what was stored, and any other method throws ClassCastException. The
 * constructors fill it with a list, a list or map chosen by an int code, an OkHttp client built
 * with a disk cache, a given value, or null. The overrides use the stored value to resume a
 * coroutine from an HTTP response, schedule Firebase token refresh back-off, report
 * ExtendedFloatingActionButton sizes, move a request state from 1 to 4, and scan an adapter list.
 * The companion builds a Twitter sign-in Bundle for FirebaseAuth.
 */
package net.garrobex

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.StatFs
import android.view.ViewGroup
import com.bytedance.retrofit2.HttpException
import com.bytedance.retrofit2.s_2
import com.bytedance.retrofit2.z0_2
import com.google.android.gms.common.api.internal.r0_2
import com.google.android.gms.common.api.internal.v_2
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.z_2
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.firebase_auth_api.zzact
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonIOException
import com.squareup.picasso.f0_2
import com.ttnet.org.chromium.net.impl.g0
import java.io.File
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.HashMap
import kotlin.KotlinNullPointerException
import kotlin.Result
import l4.u_2
import o1.b0_2
import o1.p_2
import o1.q_2
import o1.x_2
import okhttp3.OkHttpClient
import okhttp3.h0_2
import app.model.h2_2

class ValueHolder(
    @JvmField
    var wrappedValue: Any?
) : com.bytedance.retrofit2.g,
    z_2,
    com.google.android.material.floatingactionbutton.k_2,
    OnFailureListener,
    com.google.gson.internal.j,
    g0,
    q9.a_2,
    v_2,
    q_2,
    u9.e {

    /**
     * The int is ignored; only the list is stored.
     */
    constructor(list: ArrayList<*>?, i: Int) : this(list)

    /**
     * Code 19 stores an empty ArrayList, which findAdapter expects; every other code stores a
     * HashMap with initial capacity 3.
     */
    constructor(i: Int) : this(
        when (i) {
            19 -> ArrayList<Any?>()
            else -> HashMap<Any?, Any?>(3)
        }
    )

    // Builds an OkHttp client with a disk cache sized from the free space of the Picasso cache folder.
    constructor(context: Context) : this(null) {
        val utilsBuffer = f0_2.a
        val file = File(context.applicationContext.cacheDir, "picasso-cache")
        if (!file.exists()) {
            file.mkdirs()
        }
        // 5 MiB is the size used when StatFs rejects the path.
        var size = 5242880L
        try {
            val fs = StatFs(file.absolutePath)
            // This multiplies total block count by block size, so the size is 2% of the volume's
            // total bytes, not its free bytes.
            size = fs.blockCountLong * fs.blockSizeLong / 50L
        } catch (ignored: IllegalArgumentException) {
        }
        // The size is clamped to between 5 MiB and 50 MiB. For example, a 64 GB volume gives about
        // 1.28 GB, capped to 52428800, while a 100 MB volume gives 2 MB, raised to 5242880.
        val max = Math.max(Math.min(size, 52428800L), 5242880L)
        val builder = h0_2()
        builder.k = okhttp3.g(file, max)
        val client = OkHttpClient(builder)
        // The delegated this(null) stores null first, and the client replaces it here.
        wrappedValue = client
    }

    constructor() : this(null)

    // Wires the component's providers from the wrapped context.
    fun buildRuntimeComponent(): l4.k_2 {
        // The holder must wrap a Context; otherwise this throws IllegalStateException with the
        // message "android.content.Context must be set".
        val context = wrappedValue as Context?
        if (context == null) {
            val message = Context::class.java.canonicalName + " must be set"
            throw IllegalStateException(message)
        }
        val component = l4.k_2()
        component.a = com.google.android.datatransport.runtime.dagger.internal.a_2.a(l4.n_2.a)
        val contextFactory = com.bytedance.common.wschannel.client.a_2(context, 1)
        component.b = contextFactory
        val eventClock = t4.a_2.a
        val uptimeClock = t4.a_2.b
        val creationContextFactory = ab.a_2()
        creationContextFactory.a = contextFactory
        creationContextFactory.b = eventClock
        creationContextFactory.c = uptimeClock
        component.c = com.google.android.datatransport.runtime.dagger.internal.a_2.a(
            jd.a_2(14, contextFactory, creationContextFactory)
        )
        // Later providers read component.a through component.e, so the fields must be assigned in
        // this order before they are read back.
        val contextProvider = component.b
        val schemaName = r4.e.a
        val schemaVersion = r4.e.b
        val schemaManager = com.bytedance.common.wschannel.utils.b(0)
        schemaManager.a = contextProvider
        schemaManager.b_3 = schemaName
        schemaManager.c = schemaVersion
        component.d = schemaManager
        val packageNameProvider = com.google.android.datatransport.runtime.dagger.internal.a_2.a(
            org.bouncycastle.jcajce.util.a_2(contextProvider, 17)
        )
        val schemaProvider = component.d
        // One eventStoreProvider instance is passed to several slots of the scheduler, uploader
        // and work initializer below, so they all share it.
        val eventStoreProvider = com.google.android.datatransport.runtime.dagger.internal.a_2.a(
            u_2(schemaProvider, packageNameProvider)
        )
        component.e = eventStoreProvider
        val clock = x2.a_2(15)
        val storeContext = component.b
        val workScheduler = p4.c_2(storeContext, eventStoreProvider, clock)
        val executorProvider = component.a
        val registryProvider = component.c
        val scheduler = u_2(executorProvider, registryProvider, workScheduler, eventStoreProvider, eventStoreProvider)
        val uploader = q4.g(
            storeContext,
            registryProvider,
            eventStoreProvider,
            workScheduler,
            executorProvider,
            eventStoreProvider,
            eventStoreProvider
        )
        val workInitializer = p4.c_2(executorProvider, eventStoreProvider, workScheduler, eventStoreProvider)
        component.f = com.google.android.datatransport.runtime.dagger.internal.a_2.a(
            u_2(scheduler, uploader, workInitializer)
        )
        return component
    }

    override fun accept(param1: Any?, param2: Any?) {
        val client: com.google.android.gms.common.internal.g = param1 as h5.c_2
        // The task completes with a null result as soon as zad returns, and no reply value is
        // read.
        val source = param2 as TaskCompletionSource<Any?>
        val service: zaa = client.service as h5.a_2
        val parcel = service.zaa()
        zac.zac(parcel, wrappedValue as TelemetryData)
        service.zad(1, parcel)
        source.setResult(null)
    }

    override fun a(call: com.bytedance.retrofit2.c_2<Any?>, response: z0_2<Any?>) {
        val continuation = wrappedValue as kotlinx.coroutines.j<Any?>
        // When response.a.c() holds, a non-null body resumes the continuation. A null body instead
        // fails it with KotlinNullPointerException naming the method from the request's s_2 tag,
        // and otherwise the continuation fails with HttpException.
        if (response.a.c()) {
            val body = response.b
            if (body == null) {
                val tags = call.request().m
                val invocation = if (tags == null) null else s_2::class.java.cast(tags[s_2::class.java])
                // This assumes the request carries an s_2 tag; without one the !! throws before
                // the continuation is resumed.
                val method = invocation!!.a
                val declaringClass = method.declaringClass
                val message = "Response from ${declaringClass.name}.${method.name} was null but response body type was declared as non-null"
                val exception =
                    KotlinNullPointerException(message)
                continuation.resumeWith(Result.failure(exception))
                return
            }
            continuation.resumeWith(Result.success(body))
            return
        }
        val exception2 = HttpException(response)
        continuation.resumeWith(Result.failure(exception2))
    }

    override fun e(call: com.bytedance.retrofit2.c_2<Any?>, t: Throwable) {
        val result = Result.failure<Any?>(t)
        (wrappedValue as kotlinx.coroutines.j<Any?>).resumeWith(result)
    }

    /**
     * This always throws, using the wrapped String as the exception message.
     */
    override fun g(): Any? = throw JsonIOException(wrappedValue as String?)

    override fun j(factory: x_2): p_2 {
        val b0_2 = b0_2.b
        val resources = wrappedValue as Resources
        return o1.b(resources, b0_2)
    }

    override fun run() {
        val task = wrappedValue as h2_2
        val state = (task.e_3 as com.ttnet.org.chromium.net.impl.f0_2).h
        val expected: Int? = 1
        val update: Int? = 4
        // The state changes from 1 to 4 at most once. If another thread already moved it off 1,
        // this returns without notifying; a failed CAS while the value is still 1 retries. The
        // identity check works because boxed 1 and 4 are cached Integer instances.
        while (!state.compareAndSet(expected, update)) {
            if (state.get() !== expected) {
                return
            }
        }
        val request = task.e_3 as com.ttnet.org.chromium.net.impl.f0_2
        val info = request.p
        (task.b_3 as com.ttnet.org.chromium.net.impl.u_2).v(request, info, "")
    }

    override fun onFailed(error: w9.a_2?) {
        // error must be non-null; its a and c fields are forwarded with false.
        val code = error!!.a
        (wrappedValue as ya.q_2).b(code, error.c, false)
    }

    override fun onSuccess(result: Any?) {
        // The cast throws ClassCastException for a non-Boolean result, and the value itself is not
        // passed on.
        val success = result as Boolean?
        (wrappedValue as ya.q_2).f()
    }

    override fun getHeight(): Int = (wrappedValue as ExtendedFloatingActionButton).measuredHeight

    override fun getWidth(): Int = (wrappedValue as ExtendedFloatingActionButton).run {
        // Example: measuredWidth 200, collapsedPadding 16, start 12, end 20 gives 200 − 32 + 12 +
        // 20 = 200.
        measuredWidth - collapsedPadding * 2 + extendedPaddingStart + extendedPaddingEnd
    }

    override fun c(): Int = (wrappedValue as ExtendedFloatingActionButton).extendedPaddingEnd

    /**
     * -2 is WRAP_CONTENT in both dimensions.
     */
    override fun f(): ViewGroup.LayoutParams = ViewGroup.LayoutParams(-2, -2)

    override fun k(): Int = (wrappedValue as ExtendedFloatingActionButton).extendedPaddingStart

    override fun onFailure(exception: Exception) {
        // Only network failures reschedule; any other exception leaves the refresher untouched.
        if (exception is FirebaseNetworkException) {
            val logger = com.google.firebase.auth.internal.d.e
            logger.c("Failure to refresh token; scheduling refresh after failure")
            val refresher = (wrappedValue as ab.f).c as com.google.firebase.auth.internal.d
            val interval = refresher.b.toInt()
            // Doubles the delay up to 960 seconds, otherwise starts over at 30 seconds.
            refresher.b = if (interval != 30 && interval != 60 && interval != 120 && interval != 240 && interval != 480) {
                // Example: 120 becomes 240 and 480 becomes 960, 960 stays at 960, and an
                // unexpected value such as 45 resets to 30.
                if (interval != 960) 30L else 960L
            } else {
                2L * refresher.b
            }
            val currentTimeMillis = System.currentTimeMillis()
            // refresher.a holds the absolute wall-clock time of the next refresh in milliseconds,
            // computed from the new delay in seconds.
            refresher.a = refresher.b * 1000L + currentTimeMillis
            logger.c(android.support.v4.media.a_2.h(refresher.a, "Scheduling refresh for "))
            refresher.c.postDelayed(refresher.d, refresher.b * 1000L)
        }
    }

    override fun d(threadId: Long) {
        val owner = wrappedValue as eb.b
        val thread = owner.k
        // The owner's thread is cleared only when its id matches the given id, so a call for
        // another thread is a no-op.
        if (thread != null && thread.id == threadId) {
            owner.k = null
        }
    }

    override fun isConnected(): Boolean {
        // A null d counts as not connected.
        val d = (wrappedValue as r0_2).d
        return d != null && d.g()
    }

    fun readShortAt(i: Int): Short {
        val byteBuffer = wrappedValue as ByteBuffer?
        return if (byteBuffer!!.remaining() - i >= 2) byteBuffer.getShort(i) else (-1).toShort()
    }

    @Synchronized
    fun findAdapter(type: Class<*>?): k1.h_2? {
        val size = (wrappedValue as ArrayList<*>).size
        for (i in 0 until size) {
            val entry = (wrappedValue as ArrayList<*>)[i] as x1.d
            if (entry.a.isAssignableFrom(type)) {
                return entry.b
            }
        }
        return null
    }

    companion object {

        @JvmStatic
        fun buildTwitterAuthBundle(): d0.d {
            val firebaseAuth = FirebaseAuth.getInstance()
            com.google.android.gms.common.internal.h0_2.e("twitter.com")
            com.google.android.gms.common.internal.h0_2.h(firebaseAuth)
            val holder = d0.d()
            val bundle = Bundle()
            holder.a = bundle
            val customParams = Bundle()
            val app = firebaseAuth.a
            app.a()
            bundle.putString("com.google.firebase.auth.KEY_API_KEY", app.c.a)
            bundle.putString("com.google.firebase.auth.KEY_PROVIDER_ID", "twitter.com")
            bundle.putBundle("com.google.firebase.auth.KEY_PROVIDER_CUSTOM_PARAMS", customParams)
            bundle.putString("com.google.firebase.auth.internal.CLIENT_VERSION", zzact.zza().zzb())
            // The tenant id is read while holding the lock on firebaseAuth.h, so it is not read
            // mid-update.
            val tenantId = synchronized(firebaseAuth.h) {
                firebaseAuth.i
            }
            bundle.putString("com.google.firebase.auth.KEY_TENANT_ID", tenantId)
            val appForName = firebaseAuth.a
            appForName.a()
            bundle.putString("com.google.firebase.auth.KEY_FIREBASE_APP_NAME", appForName.b_3)
            // The custom auth domain is always put as null, so the key is present with no value.
            bundle.putString("com.google.firebase.auth.KEY_CUSTOM_AUTH_DOMAIN", null)
            return holder
        }
    }
}
