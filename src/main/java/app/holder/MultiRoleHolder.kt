/*
 * One class plays many unrelated roles, chosen by an integer tag and two untyped slots, first and
 * second. Each constructor picks a tag and fills the slots, and each method casts the slots to the
 * types its role needs, so a method only works on a holder built for that role. With tag 11 it is
 * a polynomial over a Galois field, where first is the field and second the coefficient array with
 * the highest degree first. Other roles cover elliptic-curve table precomputation, device id
 * lookup, model list fetch callbacks, Firebase registrar discovery, WebView loading, QR alignment
 * search, resource update callbacks, translation model deletion, entry joining and a lazily built
 * HTTP singleton.
 */
package app.holder

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.BaseBundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.WebView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import bitmap.BitGrid
import callback.HttpCallback
import com.ralnevan.lite.ICommonParams
import com.ralnevan.lite.f
import com.bytedance.ttnet.config.h_2
import com.google.android.gms.internal.firebase_auth_api.zzacl
import com.google.android.gms.internal.mlkit_translate.zzq
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.internal.GenericIdpActivity
import com.google.mlkit.common.MlKitException
import com.google.mlkit.common.sdkinternal.ModelType
import com.google.zxing.NotFoundException
import com.google.zxing.qrcode.detector.a_2
import com.google.zxing.qrcode.detector.c_2
import com.ss.ugc.effectplatform.model.algorithm.ModelInfo
import component.RegistrarEntry
import database.DbInitializer
import ec.Curve
import ec.CurvePoint
import ec.FixedPointTable
import ec.PrecomputeCallback
import ec.PrecomputedInfo
import effect.DefaultEffectLogger
import effect.DeviceFileStore
import effect.EffectLogger
import effect.ModelEntry
import effect.ModelInfoList
import effect.ModelListFetcher
import effect.ModelListResult
import effect.SafeMap
import app.galois.GaloisField
import inject.InstanceSupplier
import java.io.File
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.math.BigInteger
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlin.collections.b0_2
import log.TraceLog
import model.ModelTableSource
import network.CallbackDispatcher
import okhttp3.OkHttpClient
import okhttp3.internal.connection.RealCall
import params.CommonParamsHolder
import app.listener2.ProgressListener
import registrar.RegistrarServiceRef
import runtime.ContextComponent
import runtime.RuntimeDependency
import storage.DeviceIdReader
import translation.TranslationModel
import update.ResourceItem
import update.UpdateResourceThread
import util.BluetoothUtils

/**
 * Implements several callback interfaces so one instance can be registered as whichever listener
 * its role needs; only the members matching the constructor's role work.
 */
class MultiRoleHolder : OnFailureListener, OnCompleteListener<Uri?>, Continuation<Any?, Any?>,
    com.google.android.datatransport.runtime.dagger.internal.b<Any?>, PrecomputeCallback, ProgressListener {
    /**
     * Role tag fixed at construction; toString reads it and prints the value as a polynomial only
     * when it is 11.
     */
    @JvmField
    val type: Int
    /**
     * Primary slot whose type depends on the role, such as the field, curve, WebView, bit grid,
     * fetcher or resource item.
     */
    @JvmField
    var first: Any? = null
    /**
     * Secondary slot, such as the coefficient array, base point, request key, separator or
     * dispatcher.
     */
    @JvmField
    var second: Any? = null

    /**
     * Stores the three values as given with no checks; every other constructor ends up here.
     */
    constructor(type: Int, first: Any?, second: Any?) {
        this.type = type
        this.first = first
        this.second = second
    }

    /**
     * Leaves both slots null; getInstance fills them after construction.
     */
    constructor(type: Int) : this(type, null, null)

    constructor(first: Any?, type: Int) : this(type, first, null)

    /**
     * The Int argument is ignored, and the order is swapped: the item goes into first and the
     * thread into second, which onStart, onProgress and onStop depend on.
     */
    constructor(thread: UpdateResourceThread, unused: Int, item: ResourceItem) : this(
        20,
        item,
        thread,
    )

    /**
     * Uses tag 18, with a new single-thread executor in first and the activity in second; config
     * is not read.
     */
    constructor(
        activity: Activity?,
        config: h_2?,
    ) : this(
        18,
        Executors.newSingleThreadExecutor(),
        activity,
    ) {
        // This check runs after the delegated constructor, so the executor already exists when a
        // null activity throws.
        if (activity == null) {
            throw NullPointerException(
                "Please call initDb method at first!"
            )
        }
        // The database is initialized before the Bluetooth check, so a throw below still leaves it
        // initialized; construction finishes only when BluetoothUtils.isEnabled() returns false.
        DbInitializer.initialize(activity)
        if (BluetoothUtils.isEnabled()) {
            throw NullPointerException()
        }
    }

    /**
     * Builds a polynomial whose coefficients run from the highest degree down to the constant
     * term.
     */
    constructor(f: GaloisField, coefficients: IntArray) : this(11, f, null) {
        // An empty array has no constant term and is rejected.
        if (coefficients.isEmpty()) {
            throw IllegalArgumentException()
        }
        var coefficientsLength = coefficients.size
        // Only arrays longer than one with a zero first entry are trimmed; a single [0] is kept as
        // the zero polynomial.
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // Leading term must be non-zero for anything except the constant polynomial "0"
            var firstNonZero = 1
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            // All entries are zero, for example [0,0,0], so the result is the canonical zero [0].
            if (firstNonZero == coefficientsLength) {
                second = intArrayOf(0);
            } else {
                second = IntArray(coefficientsLength - firstNonZero)
                // Copies from the first non-zero entry; for example [0,0,3,1] gives firstNonZero 2
                // and second [3,1], of degree 1.
                System.arraycopy(coefficients, firstNonZero, second, 0, (second as IntArray).size)
            }
        } else {
            // The caller's array is stored without copying, so later writes to it change this
            // polynomial.
            second = coefficients
        }
    }

    /**
     * Tag 3; the "=" in second is the text appendEntries writes between each key and its value.
     */
    constructor(builder: com.bumptech.glide.repackaged.com.google.common.base.b) : this(3, builder, "=")

    /**
     * Tag 2, with a ConcurrentHashMap in first and a ReferenceQueue in second.
     */
    constructor() : this(2) {
        this.first = ConcurrentHashMap<Any,Any>()
        this.second = ReferenceQueue<Any>()
    }

    /**
     * Fails the pending task first, so its waiters see the exception before the helper runs with
     * the Context held in second.
     */
    override fun onFailure(exception: Exception) {
        (first as TaskCompletionSource<*>).setException(exception)
        com.google.firebase.auth.internal.h_2.b(second as Context?)
    }

    /**
     * Builds a fixed-point lookup table for the base point in second on the curve in first. The
     * bit length decides the window width, and the table has 2^width points. For a 256-bit order,
     * width is 6, the table holds 64 points and step is 43.
     */
    override fun precompute(existing: PrecomputedInfo?): PrecomputedInfo {
        // Only a FixedPointTable can be reused; any other prior result is rebuilt.
        val existingTable = if (existing is FixedPointTable) existing else null
        val curve = first as Curve
        val order: BigInteger? = curve.order
        // Without a known order, the field size plus one bounds the scalar length.
        val bits = if (order == null) curve.fieldSize() + 1 else order.bitLength()
        val width = if (bits > 250) 6 else 5
        val tableSize = 1 shl width

        // Reuse an existing table when it is already large enough
        if (existingTable != null) {
            val lookupTable = existingTable.lookupTable
            // A table at least as large as needed is returned unchanged, which avoids repeating
            // the work.
            if (lookupTable != null && lookupTable.size() >= tableSize) {
                return existingTable
            }
        }

        // Ceiling of bits / width: 256 bits at width 6 gives 43, and 200 bits at width 5 gives 40.
        val step = (bits + width - 1) / width
        val pow2Table = arrayOfNulls<CurvePoint>(width + 1)
        pow2Table[0] = second as CurvePoint?
        for (i in 1 until width) {
            // Each entry is the previous one doubled step times, so entry i equals 2^(i*step)
            // times the base point P.
            pow2Table[i] = pow2Table[i - 1]!!.timesPow2(step)
        }
        // The extra slot holds P minus 2^step·P and becomes the table's offset.
        pow2Table[width] = pow2Table[0]!!.subtract(pow2Table[1])
        // Normalizes all points in one batch before they are added together and stored.
        curve.normalizeAll(pow2Table)

        val lookupPoints = arrayOfNulls<CurvePoint>(tableSize)
        lookupPoints[0] = pow2Table[0]
        // Bits run from high to low, so index - stride is always filled before index. Entry k ends
        // up as pow2Table[0] plus pow2Table[b] for every set bit b of k. For example, entry 6 is P
        // + 2^step·P + 2^(2·step)·P.
        for (bit in width - 1 downTo 0) {
            val pow2 = pow2Table[bit]
            val stride = 1 shl bit
            var index = stride
            while (index < tableSize) {
                lookupPoints[index] = lookupPoints[index - stride]!!.add(pow2)
                index += stride shl 1
            }
        }
        curve.normalizeAll(lookupPoints)

        // Fields are cleared to null and -1 before the real values are set.
        val result = FixedPointTable()
        result.offset = null
        result.lookupTable = null
        result.width = -1
        result.lookupTable = curve.createLookupTable(lookupPoints, tableSize)
        result.offset = pow2Table[width]
        result.width = width

        return result
    }

    /**
     * Returns the first id that is neither empty nor "0", checking in order the cached public id
     * in first, the cached private id in second, the common params and the device file. Each
     * lookup stores its value back into its slot, even a failed one.
     */
    fun getDeviceId(): String? {
        val empty = TextUtils.isEmpty(first as String?)
        var cachedPrivateDeviceId: String? = "0"
        if (!empty && "0" != first as String?) {
            return first as String?
        }
        if (!TextUtils.isEmpty(second as String?) && "0" != second as String?) {
            return second as String?
        }
        val paramsHolder: CommonParamsHolder = f.a()
        var cachedPublicDeviceId: String? = ""
        try {
            // Any Throwable is swallowed, which leaves the empty string, so the file is tried
            // next.
            cachedPublicDeviceId = (paramsHolder.commonParams as ICommonParams).deviceId
        } catch (th: Throwable) {}
        // The public value is cached even when empty, so the next call queries the params again.
        first = cachedPublicDeviceId
        if (!TextUtils.isEmpty(cachedPublicDeviceId) && "0" != first as String?) {
            return first as String?
        }
        val store = DeviceFileStore.getInstance()
        try {
            // On failure the "0" default is stored and returned, so callers must treat "0" as no
            // id.
            cachedPrivateDeviceId = DeviceIdReader.read((store.file as File).absolutePath)
        } catch (th2: Throwable) {}
        second = cachedPrivateDeviceId
        return cachedPrivateDeviceId
    }

    /**
     * Records the failure in the fetcher's errors under the request key in second, then drops that
     * key from pending.
     */
    fun onFetchFailed(exception: Exception) {
        val fetcher = first as ModelListFetcher
        val errors = fetcher.errors
        val key = second as String?
        errors.put(key, exception)
        val logger = b0_2.a.b_3 as EffectLogger
        val tag = "EPKN.-" + "FetchModelListTask"
        logger as DefaultEffectLogger
        fetcher.pending.remove(key)
    }

    /**
     * Builds the ModelListResult once per source and caches it on the source. It then publishes
     * the result under the request key and clears that key from pending. If validation throws,
     * nothing is published and the key stays pending.
     */
    fun onFetchSucceeded(source: ModelTableSource) {
        val results = ModelListFetcher.results
        var result = source.cachedResult as ModelListResult?
        if (result == null) {
            // Every model name must map to a single version in the server table
            val versions = HashMap<String, String?>()
            val serverTable = source.table as org.bouncycastle.jcajce.util.a_2
            for (info in serverTable.m() as ArrayList<ModelInfo>) {
                // A model with a null name ends the check, so entries after it are not compared.
                val name = info.name ?: break
                if (versions.containsKey(name)) {
                    // The same name with the same version is allowed; a differing version throws.
                    if (versions[name] != info.version) {
                        val message = android.support.v4.media.a_2.k(
                            "model ", name,
                            " has different versions in ServerTable,Please modify the file to the correct format "
                        )
                        throw RuntimeException(message)
                    }
                    continue
                }
                versions[name] = info.version
            }
            result = ModelListResult()
            result.modelTable = org.bouncycastle.jcajce.util.a_2(18)
            result.modelsByName = SafeMap(false)
            val table = org.bouncycastle.jcajce.util.a_2(18)
            val modelsByKey = serverTable.b as SafeMap
            // A null list for a key counts as empty. Every ModelInfo is wrapped in a ModelEntry
            // and filed under its key.
            for (key in modelsByKey.map.keys as Set<String>) {
                var models: Collection<*>? = modelsByKey.map[key] as ModelInfoList?
                if (models == null) {
                    models = ArrayList<ModelInfo>()
                }
                for (info in models as Collection<ModelInfo>) {
                    val entry = ModelEntry()
                    entry.modelInfo = info
                    table.l(entry, key)
                }
            }
            result.modelTable = table
            val byName = result.modelsByName
            // The name map is rebuilt from the table; when two entries share a name, the later one
            // wins.
            byName.clear()
            for (entry in table.m() as ArrayList<ModelEntry>) {
                byName.put(entry.modelInfo.name, entry.modelInfo)
            }
            // Cached so later successes on the same source skip validation and rebuilding.
            source.cachedResult = result
        }
        // The result is published before the key leaves pending, so a key missing from pending
        // already has its result stored.
        val key = second as String?
        results.put(key, result)
        (first as ModelListFetcher).pending.remove(key)
    }

    /**
     * Lists Firebase component registrars declared as meta-data on the service class held in
     * second. Each name becomes a RegistrarEntry with 0 as its second argument.
     */
    fun discoverRegistrars(): ArrayList<RegistrarEntry> {
        val registrars = ArrayList<RegistrarEntry>()
        val serviceRef = second as RegistrarServiceRef
        val context = first as Context
        val serviceClass = serviceRef.serviceClass as Class<*>?
        var metadata: BaseBundle? = null
        try {
            val packageManager = context.packageManager
            if (packageManager != null) {
                // Flag 128 is PackageManager.GET_META_DATA; without it the meta-data bundle is not
                // filled in.
                val serviceInfo: ServiceInfo? =
                    packageManager.getServiceInfo(ComponentName(context, serviceClass!!), 128)
                if (serviceInfo == null) {
                    Objects.toString(serviceClass)
                } else {
                    metadata = serviceInfo.metaData
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {}
        val names: List<String>
        if (metadata == null) {
            names = Collections.emptyList()
        } else {
            val found = ArrayList<String>()
            names = found
            for (key in metadata.keySet()) {
                // A key counts only when its value is the registrar marker and it has the
                // components prefix.
                if ("com.google.firebase.components.ComponentRegistrar" == metadata.get(key)
                    && key.startsWith("com.google.firebase.components:")
                ) {
                    // The prefix "com.google.firebase.components:" is 31 characters, so a key
                    // "com.google.firebase.components:a.b.Reg" gives "a.b.Reg".
                    found.add(key.substring(31))
                }
            }
        }
        for (name in names) {
            registrars.add(RegistrarEntry(name, 0))
        }
        return registrars
    }

    /**
     * WebView calls must run on the main thread, so calls from other threads re-post themselves
     * and return at once.
     */
    fun loadUrlWithHeaders(url: String?, additionalHttpHeaders: MutableMap<String, String>?) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            val q = Runnable {
                loadUrlWithHeaders(
                    url,
                    additionalHttpHeaders
                )
            }

            // The main-thread Handler is created on first use and kept in a shared static field.
            if (com.just.agentweb.d.c == null) {
                com.just.agentweb.d.c = Handler(Looper.getMainLooper())
            }
            com.just.agentweb.d.c.post(q)
            return
        }

        Objects.toString(additionalHttpHeaders)
        val tag = com.just.agentweb.g.a
        // An empty header map uses the plain overload.
        if (additionalHttpHeaders != null && !additionalHttpHeaders.isEmpty()) {
            (first as WebView).loadUrl(url!!, additionalHttpHeaders)
            return
        }
        (first as WebView).loadUrl(url!!)
    }

    /**
     * Relies on the constructor's trimming, after which only the zero polynomial has a zero
     * leading entry.
     */
    fun isZero(): Boolean {
        return ((second as IntArray)[0] == 0)
    }

    /**
     * Degree 0 is the last element; for [3,1], getCoefficient(0) is 1 and getCoefficient(1) is 3.
     * A degree above degree() indexes out of bounds.
     */
    fun getCoefficient(degree: Int): Int{
        val coefficients: IntArray = second as IntArray
        return coefficients[coefficients.size - 1 - degree]
    }

    /**
     * The zero polynomial [0] reports degree 0.
     */
    fun degree(): Int{
        val coefficients = second as IntArray
        return coefficients.size - 1
    }

    /**
     * Field addition is XOR, so this sum is also the difference.
     */
    fun addPoly(other: MultiRoleHolder): MultiRoleHolder {
        if (first != other.first) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        // A zero operand returns the other object itself, not a copy.
        if (isZero()) {
            return other
        }
        if (other.isZero()) {
            return this
        }
        var smallerCoefficients = second as IntArray
        var largerCoefficients = other.second as IntArray
        if (smallerCoefficients.size > largerCoefficients.size) {
            val temp = smallerCoefficients
            smallerCoefficients = largerCoefficients
            largerCoefficients = temp
        }
        val sumDiff = IntArray(largerCoefficients.size)
        // The shorter array is right-aligned so equal degrees line up.
        val lengthDiff = largerCoefficients.size - smallerCoefficients.size
        // Copy high-order terms only found in higher-degree polynomial's coefficients
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff)

        // For [1,2,3] + [5,6], lengthDiff is 1 and the result is [1, 2 xor 5, 3 xor 6], which is
        // [1,7,5].
        for (i in lengthDiff until largerCoefficients.size) {
            sumDiff[i] = addOrSubtract(
                smallerCoefficients[i - lengthDiff],
                largerCoefficients[i]
            )
        }

        // The constructor trims leading zeros, so [3,1] + [3,0] gives [0,1], which becomes [1].
        return MultiRoleHolder(first as GaloisField, sumDiff)
    }

    /**
     * Multiplies every coefficient by the field element passed as degree. 0 yields the field's
     * zero, and 1 returns this object unchanged.
     */
    fun pow(degree: Int): MultiRoleHolder {
        val field = first as GaloisField
        if (degree == 0) {
            return field.zero
        }
        if (degree == 1) {
            return this
        }
        val coefficients = second as IntArray
        val powerCoefficients = IntArray(coefficients.size)
        for (i in coefficients.indices) {
            powerCoefficients[i] = field.multiply(coefficients[i], degree)
        }
        return MultiRoleHolder(field, powerCoefficients)
    }

    /**
     * Horner's rule from the highest coefficient down, with XOR as addition. For [3,1] at a the
     * result is multiply(a,3) xor 1.
     */
    fun evaluate(a: Int): Int {
        if (a == 0) {
            // Just return the x^0 coefficient
            return getCoefficient(0)
        }
        val coefficients = second as IntArray
        if (a == 1) {
            // Just the sum of the coefficients
            var result = 0
            for (coefficient in coefficients) {
                result = addOrSubtract(result, coefficient)
            }
            return result
        }
        var result = coefficients[0]
        for (i in 1 until coefficients.size) {
            result = addOrSubtract(
                (first as GaloisField).multiply(a, result),
                coefficients[i]
            )
        }
        return result
    }

    /**
     * Measures the runs from a toward b and from b toward a, then divides by 7 per measurement,
     * treating each as seven modules wide. If one side is NaN, the other alone is used; if both
     * are, the result is NaN.
     */
    fun estimateModuleSize(a: c_2, b: c_2): Float {
        val startX: Int = a.a.toInt()
        val startY: Int = a.b_3.toInt()
        val endX: Int = b.a.toInt()
        val endY: Int = b.b_3.toInt()
        val inf1 = measureBothSides(startX, startY, endX, endY)
        val inf2 = measureBothSides(b.a.toInt(), endY, a.a.toInt(), startY)
        return if (inf1.isNaN()) {
            inf2 / 7.0f
        } else if (inf2.isNaN()) {
            inf1 / 7.0f
        } else {
            (inf1 + inf2) / 14.0f
        }
    }

    /**
     * Measures toward the end point, then toward its mirror image through the start point. The
     * start pixel is shared by both runs, so 1 is subtracted.
     */
    fun measureBothSides(startX: Int, startY: Int, endX: Int, endY: Int): Float {
        val inf1 = measureBlackWhiteRun(startX, startY, endX, endY)
        var guessXEnd = startX - (endX - startX)
        var scale = 1.0f
        val image = first as BitGrid
        // The mirror is clipped to the image edge and scale keeps the slope. With startX 10 and
        // endX 30, guessXEnd is -10, so scale is 0.5 and guessXEnd becomes 0. With startY 5 and
        // endY 15, guessYEnd is 5 - 10·0.5 = 0.
        if (guessXEnd < 0) {
            scale = startX / (startX - guessXEnd).toFloat()
            guessXEnd = 0
        } else if (guessXEnd >= image.width) {
            scale = (image.width - 1 - startX) / (guessXEnd - startX).toFloat()
            guessXEnd = image.width - 1
        }
        var guessYEnd = (startY - (endY - startY) * scale).toInt()
        scale = 1.0f
        if (guessYEnd < 0) {
            scale = startY / (startY - guessYEnd).toFloat()
            guessYEnd = 0
        } else if (guessYEnd >= image.height) {
            scale = (image.height - 1 - startY) / (guessYEnd - startY).toFloat()
            guessYEnd = image.height - 1
        }
        // X is rescaled by the Y clipping factor so the clipped line keeps its direction.
        guessXEnd = ((guessXEnd - startX) * scale + startX).toInt()
        val inf2 = measureBlackWhiteRun(startX, startY, guessXEnd, guessYEnd)
        return inf2 + inf1 - 1.0f
    }

    /**
     * Bresenham walk from start toward end. currentPixel counts the black, white and black runs,
     * and the walk returns when it leaves the second black run. The walk's result is b.i applied
     * to the stopping point and the start point; with no such run it returns NaN.
     */
    fun measureBlackWhiteRun(startX: Int, startY: Int, endX: Int, endY: Int): Float {
        val steep = Math.abs(endY - startY) > Math.abs(endX - startX)
        val fromX: Int
        val fromY: Int
        val toX: Int
        val toY: Int
        // For steep lines the axes are swapped, so x is always the major axis and takes one step
        // per pixel.
        if (steep) {
            fromX = startY
            fromY = startX
            toX = endY
            toY = endX
        } else {
            fromX = startX
            fromY = startY
            toX = endX
            toY = endY
        }
        val dx = Math.abs(toX - fromX)
        val dy = Math.abs(toY - fromY)
        // The error starts at -dx/2, so y moves about halfway between rows.
        var error = -dx / 2
        val xStep = if (fromX < toX) 1 else -1
        val yStep = if (fromY < toY) 1 else -1
        val xLimit: Int = toX + xStep
        var x = fromX
        var y = fromY
        var currentPixel = 0 // Assume black.

        // Loop up until x == to, exclusive
        while (x != xLimit) {
            val realX = if (steep) y else x
            val realY = if (steep) x else y
            // A transition is seen when the pixel colour differs from the run being counted. For
            // example, in state 0, a white pixel (get false) moves to state 1.
            if ((currentPixel == 1) == (this.first as BitGrid).get(realX, realY)) {
                if (currentPixel == 2) {
                    return com.alibaba.dashscope.aigc.generation.b.i(x, y, fromX, fromY)
                }
                currentPixel++
            }
            error += dy
            if (error > 0) {
                // The walk stops early rather than stepping y past its target.
                if (y == toY) {
                    break
                }
                y += yStep
                error -= dx
            }
            x += xStep
        }
        // Found black-white-black; give the benefit of the doubt that the next pixel outside the image
        // is "white" so this last point at (toX+xStep,toY) is the right ending. This is really a
        // small approximation; (toX+xStep,toY+yStep) might be really correct. Ignore this.
        return if (currentPixel == 2) {
            com.alibaba.dashscope.aigc.generation.b.i(xLimit, toY, fromX, fromY)
        } else {
            // else we didn't find even black-white-black; no estimate is really possible
            Float.NaN
        }
    }

    /**
     * In a field of characteristic 2 addition and subtraction are both XOR; for example, 5 xor 3
     * is 6.
     */
    private fun addOrSubtract(a: Int, b: Int): Int {
        return a xor b
    }


    /**
     * Attempts to locate an alignment pattern in a limited region of the image, which is
     * guessed to contain it.
     *
     * @param overallEstModuleSize estimated module size so far
     * @param allowanceFactor number of pixels in all directions to search from the center
     * @param estAlignmentX x coordinate of center of area probably containing alignment pattern
     * @param estAlignmentY y coordinate of above
     * @return [com.google.zxing.qrcode.detector.a_2] if found
     * @throws com.google.zxing.NotFoundException if no pattern is found
     */
    @Throws(NotFoundException::class)
    fun findAlignmentInRegion(
        overallEstModuleSize: Float,
        allowanceFactor: Float,
        estAlignmentX: Int,
        estAlignmentY: Int
    ): a_2 {
        // Look for an alignment pattern (3 modules in size) around where it
        // should be
        val allowance = (allowanceFactor * overallEstModuleSize).toInt()
        // The window is clamped to the image. With estAlignmentX 100 and allowance 20, it starts
        // at 80 and ends at min(width-1, 120).
        val alignmentAreaLeftX = Math.max(0, estAlignmentX - allowance)
        val image = first as BitGrid
        val searchWidth = Math.min(image.width - 1, estAlignmentX + allowance) - alignmentAreaLeftX
        val minimumSize = 3.0f * overallEstModuleSize
        // A window narrower than three estimated modules cannot hold the pattern.
        if (searchWidth < minimumSize) {
            throw NotFoundException.getNotFoundInstance()
        }
        val alignmentAreaTopY = Math.max(0, estAlignmentY - allowance)
        val searchHeight =
            Math.min(image.height - 1, estAlignmentY + allowance) - alignmentAreaTopY
        if (searchHeight < minimumSize) {
            throw NotFoundException.getNotFoundInstance()
        }
        val alignmentFinder = com.google.zxing.qrcode.detector.b(
            (first as BitGrid),
            alignmentAreaLeftX,
            alignmentAreaTopY,
            searchWidth,
            searchHeight,
            overallEstModuleSize,
            (second as com.google.zxing.h_2?)
        )
        // The finder decides the scan: columns from c up to c + e, and f rows centered on f/2 + d.
        val startX = alignmentFinder.c
        val maxJ = alignmentFinder.e + startX
        val rows = alignmentFinder.f
        val middleI = rows / 2 + alignmentFinder.d
        val stateCount = IntArray(3)
        var pattern: a_2?
        for (iGen in 0 until rows) {
            // Scan rows alternately below and above the middle
            val i = (if ((iGen and 1) == 0) (iGen + 1) / 2 else -((iGen + 1) / 2)) + middleI
            // Counts restart on every row, so runs never span two rows.
            stateCount[0] = 0
            stateCount[1] = 0
            stateCount[2] = 0
            var j = startX
            val bits = alignmentFinder.a
            // Skip leading white pixels
            while (j < maxJ && !bits.get(j, i)) {
                j++
            }
            // stateCount holds the white, black and white run lengths, and the first black pixel
            // moves the state from 0 to 1.
            var currentState = 0
            while (j < maxJ) {
                if (bits.get(j, i)) {
                    if (currentState == 1) {
                        stateCount[1]++
                    } else if (currentState == 2) {
                        // When black follows the second white run, the counts are offered to the
                        // finder's a; if it accepts, b is asked for a pattern at this row and
                        // column.
                        if (alignmentFinder.a(stateCount)) {
                            pattern = alignmentFinder.b(i, j, stateCount)
                            if (pattern != null) {
                                return pattern
                            }
                        }
                        // The trailing white run becomes the leading white run of the next
                        // candidate, and the current black pixel starts a new black run.
                        stateCount[0] = stateCount[2]
                        stateCount[1] = 1
                        stateCount[2] = 0
                        currentState = 1
                    } else {
                        currentState++
                        stateCount[currentState]++
                    }
                } else {
                    if (currentState == 1) {
                        currentState++
                    }
                    stateCount[currentState]++
                }
                j++
            }
            // A candidate that runs to the window's right edge is checked at maxJ.
            if (alignmentFinder.a(stateCount)) {
                pattern = alignmentFinder.b(i, maxJ, stateCount)
                if (pattern != null) {
                    return pattern
                }
            }
        }
        // Fall back to the first possible center found
        val possibleCenters = alignmentFinder.b
        // No row matched and no candidate was kept, so nothing can be returned.
        if (possibleCenters.isEmpty()) {
            throw NotFoundException.getNotFoundInstance()
        }
        return possibleCenters[0] as a_2
    }


    /**
     * Logs the progress. Both casts still run, so first must be a ResourceItem and second an
     * UpdateResourceThread.
     */
    override fun onProgress(plProgress: Float){
        TraceLog.event("UpdateResourceThread", "updateResource", "replaceFatFile ---> onProgress : $plProgress")
        val uuid = (first as ResourceItem).id
        second as UpdateResourceThread
    }

    /**
     * The code is stored on the thread before finish, so finish can read it. finish runs for every
     * code, not only 0.
     */
    override fun onStop(code: Int){
        TraceLog.debug("UpdateResourceThread", "updateResource", "replaceFatFile ---> onStop : $code")
        val thread = second as UpdateResourceThread
        thread.stopCode = code
        if (code == 0) {
            val uuid = (first as ResourceItem).id
        }
        thread.finish()
    }

    /**
     * Logs the start id; the same slot types as onProgress are required.
     */
    override fun onStart(id: String?){
        TraceLog.event("UpdateResourceThread", "updateResource", "replaceFatFile ---> onStart : $id")
        val uuid = (first as ResourceItem).id
        second as UpdateResourceThread
    }

    /**
     * With no callback there is nothing to deliver, so the call returns at once. Otherwise all
     * four values are packed into a p_2 task and handed to the executor of the dispatcher held in
     * second.
     */
    fun dispatchCallback(
        statusCode: Int,
        error: kotlin.Exception?,
        result: HttpCallback?,
        call: RealCall?
    ) {
        if (result == null) return

        val task = com.google.mlkit.common.sdkinternal.p_2(statusCode, error, result, call)
        (second as CallbackDispatcher).executor().execute(task)
    }

    /**
     * Opens the URI from the completed task. If no activity handles a bare VIEW intent, zzacl.zzb
     * runs with the activity and second. If no Custom Tabs service exists, a VIEW intent with
     * NO_HISTORY and NEW_TASK is started, tagged with second as the browser application id.
     * Otherwise a Custom Tab opens. Task.getResult throws if the task did not succeed.
     */
    override fun onComplete(completedTask: Task<Uri?>){

        val feedback = Intent(Intent.ACTION_VIEW)
        val resolvedInfo:ResolveInfo?= (first as GenericIdpActivity).packageManager.resolveActivity(feedback,0)
        if (resolvedInfo == null) zzacl.zzb((first as GenericIdpActivity), second as String?) else {
            val packageNameList : List<ResolveInfo>? = (first as GenericIdpActivity).packageManager.queryIntentServices(
                Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION),
                0
            )
            if (packageNameList == null || packageNameList.isEmpty()) {
                val intent = Intent(Intent.ACTION_VIEW,completedTask.result)
                intent.putExtra("com.android.browser.application_id", (second as String?))
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                (first as GenericIdpActivity).startActivity(intent)
            } else CustomTabsIntent.Builder().build().launchUrl((first as GenericIdpActivity),completedTask.result as Uri)
        }
    }

    /**
     * Cancels a translation model download and removes its files. The file deletion comes before
     * the download task fails, so a deletion error is thrown with code 13 and leaves that task
     * untouched.
     */
    @Throws(MlKitException::class)
    override fun then(task: Task<Any?>): Any? {

        val modelRef: com.google.mlkit.nl.translate.internal.c_2 =
            (first as com.google.mlkit.nl.translate.internal.g).b.a(
               second as TranslationModel?,
                true
            )
        // A pending download token is cancelled first, if there is one.
        val cancellation: CancellationTokenSource? = modelRef.d
        cancellation?.cancel()
        val model = modelRef.a
        model.d()
        val registry = model.h
        val modelKey = model.c
        registry.b(modelKey)
        val modelName = com.google.mlkit.nl.translate.internal.d.b(modelKey.modelName)
        val modelInfo = model.b
        val modelType: ModelType = modelInfo.b
        val fileHelper = modelInfo.d_3
        val infoName = modelInfo.a
        var index = 0
        val modelDir = fileHelper.d(infoName, modelType, false)
        val languages = com.google.mlkit.nl.translate.internal.d.d(modelName)
        // e.e runs for both language orders, from languages[0] to languages[1] and back.
        com.google.mlkit.nl.translate.internal.e.e(modelDir, languages[0], languages[1])
        com.google.mlkit.nl.translate.internal.e.e(modelDir, languages[1], languages[0])
        val failedFiles = zzq()
        val fileNames = com.google.mlkit.nl.translate.internal.d.a(modelName)
        val size = fileNames.size
        // Files already missing are skipped; only files that exist but fail to delete are
        // collected.
        while (index < size) {
            val fileName = fileNames[index] as String
            val modelFile = File(modelDir, fileName)
            if (modelFile.exists() && !modelFile.delete()) {
                failedFiles.zzc(fileName)
            }
            index++
        }
        val notDeleted = failedFiles.zzd()
        if (!notDeleted.isEmpty()) {
            throw MlKitException(
                "Couldn't delete model files " + TextUtils.join(", ", notDeleted), 13
            )
        }
        // trySetException leaves an already completed task unchanged. The reference's c is cleared
        // only after success.
        model.j.trySetException(MlKitException("Download canceled", 1))
        modelRef.c = null
        return null
    }

    /**
     * Writes the entries as key, separator and value, with the joiner's a written between entries
     * and each key and value converted through joiner.a(...). With separator "=" and two entries
     * this gives k1=v1, then the joiner text, then k2=v2. An empty iterator appends nothing.
     */
    @Throws(IOException::class)
    fun appendEntries(
        builder: StringBuilder,
        entries: Iterator<*>
    ){

        if (entries.hasNext()){
            val e = entries.next() as Map.Entry<*, *>
            val joiner = first as com.bumptech.glide.repackaged.com.google.common.base.c_2
            builder.append(joiner.a(e.key))
            val separator = second as String?
            builder.append(separator)
            builder.append(joiner.a(e.value))
            while (entries.hasNext()){
                builder.append(joiner.a as CharSequence?)
                val next = entries.next() as Map.Entry<*, *>
                builder.append(joiner.a(next.key))
                builder.append(separator)
                builder.append(joiner.a(next.value))
            }
        }

    }

    /**
     * Both suppliers are queried on every call, so each call builds a new ContextComponent.
     */
    override fun get(): Any? {
        val context = (first as InstanceSupplier<*>).get() as Context?
        val dependency = (second as InstanceSupplier<*>).get()
        return ContextComponent(context, dependency as RuntimeDependency?)
    }

    companion object {

        /**
         * Volatile so that another thread sees instance only after it is fully built, which
         * double-checked locking needs.
         */
        @Volatile
        @JvmField
        var instance: MultiRoleHolder? = null

        /**
         * Returns normally only when checkBluetoothAddress rejects the string, such as null or
         * lowercase hex. A well-formed address like 00:11:22:33:44:55 throws NullPointerException.
         */
        @JvmStatic
        fun checkAddress(macAddress: String?) {
            if (BluetoothAdapter.checkBluetoothAddress(macAddress)) {
                throw NullPointerException()
            }
        }

        /**
         * Double-checked locking: the second null check inside the lock ensures only one holder is
         * created when threads race.
         */
        @JvmStatic
        fun getInstance(): MultiRoleHolder {
            if (null ==
                instance
            ) {
                synchronized(MultiRoleHolder::class.java) {
                    if (null == instance) {
                        // The slots are filled before publication, so readers never see a holder
                        // without its client and dispatcher.
                        val holder = MultiRoleHolder(0)
                        holder.first = OkHttpClient()
                        val dispatcher = CallbackDispatcher.instance
                        dispatcher.javaClass.toString()
                        // dispatchCallback later reads this dispatcher from second.
                        holder.second = dispatcher
                        instance = holder
                    }
                }
            }
            return instance as MultiRoleHolder
        }

    }

    /**
     * Tag 11 prints terms from the highest degree down and writes coefficients as powers of a
     * using the field's log table. If logTable[2] is 1 and logTable[1] is 0, then [1,2,0,1] prints
     * "x^3 + ax^2 + 1". Zero coefficients are skipped, and a coefficient of 1 is written only for
     * the constant term.
     */
    override fun toString(): String {
        return when {
            type != 11 -> super.toString()
            isZero() -> {
                "0"
            }
            else -> {
                val result = StringBuilder(8 * degree())
                for (degree in degree() downTo 0) {
                    var coefficient = getCoefficient(degree)
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            if (degree == degree()) {
                                result.append("-")
                            } else {
                                result.append(" - ")
                            }
                            coefficient = -coefficient
                        } else {
                            if (result.isNotEmpty()) {
                                result.append(" + ")
                            }
                        }
                        // A coefficient of 1 is implied before x, so it is written only for the
                        // constant term.
                        if (degree == 0 || coefficient != 1) {
                            val field = first as GaloisField
                            if (coefficient == 0) {
                                throw IllegalArgumentException()
                            }
                            val alphaPower: Int = field.logTable[coefficient]
                            if (alphaPower == 0) {
                                result.append('1')
                            } else if (alphaPower == 1) {
                                result.append('a')
                            } else {
                                result.append("a^")
                                result.append(alphaPower)
                            }
                        }
                        if (degree != 0) {
                            if (degree == 1) {
                                result.append('x')
                            } else {
                                result.append("x^")
                                result.append(degree)
                            }
                        }
                    }
                }
                result.toString()
            }
        }
    }
}
