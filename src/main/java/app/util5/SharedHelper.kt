/*
 * Wraps one untyped value whose meaning depends on the constructor used, and each method casts it
 * to the one type it needs. The wrapped value can be a ByteBuffer for cache-key digests, a
 * WebSocketConnection for handshake and message posting, or a GaloisField for in-place
 * Reed-Solomon decoding. It can also be a BottomAppBar for inset handling, a BlockParser, an ML
 * model loader with retry backoff, a ContextHolder for the package name, or a SigQuitTracker held
 * as a singleton. Calling a method on an instance built around a different type throws
 * ClassCastException, so each instance serves only the methods matching its value.
 */
package app.util5

import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.core.view.WindowInsetsCompat
import app.task.HandshakeFailureRunnable
import app.task.WebSocketConnection
import cache.CacheKeyUpdater
import com.ralnevan.lite.nativecrash.NativeImpl
import com.bytedance.common.utility.a_2
import com.bytedance.speech.y0
import com.fasterxml.jackson.databind.introspect.AnnotatedMember
import com.fasterxml.jackson.databind.introspect.e0_2
import com.fasterxml.jackson.databind.introspect.f0_2
import com.google.android.gms.internal.mlkit_translate.zze
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.google.mlkit.common.MlKitException
import com.google.mlkit.nl.translate.internal.c_2
import com.google.mlkit.nl.translate.internal.k_2
import com.google.mlkit.nl.translate.internal.v_2
import com.google.zxing.common.reedsolomon.ReedSolomonException
import com.ss.android.ttvecamera.d0_2
import com.ttnet.org.chromium.net.o_2
import galoisfield.GaloisField
import galoispoly.GaloisPoly
import okhttp3.Request
import okhttp3.Response
import okhttp3.b0_2
import org.commonmark.internal.q_2
import parser.BlockParser
import provider.ContextHolder
import websocket.WebSocketCall
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.security.MessageDigest

class SharedHelper : CacheKeyUpdater<Any>, e0_2<Any?>, com.google.android.material.internal.e0_2,
    ObjectConstructor<Any>, Continuation<Any, Any?>, o_2,
    com.google.android.datatransport.runtime.dagger.internal.b<Any> {
    /**
     * Set exactly once by whichever constructor ran; every method reads it through an unchecked
     * cast.
     */
    val `value`: Any?

    constructor(context: Context) {
        // Used by getInstance, so the singleton always holds a SigQuitTracker that the static
        // SIGQUIT helpers below cast back.
        `value` = SigQuitTracker(context)
    }

    constructor(o: Any?) {
        `value` = o
    }

    constructor(create: y0.a.a) {
        `value` = create
    }

    /**
     * Any number other than 13 yields an 8-byte buffer, exactly the size update needs to hold one
     * Long.
     */
    constructor(i: Int) {
        when (i) {
            13 -> `value` = ArrayList<Any>()
            else -> `value` = ByteBuffer.allocate(8)
        }
    }

    /**
     * Feeds the key bytes, then the 8 bytes of the Long in the buffer's default big-endian order;
     * for example 1L appends seven zero bytes and then 01.
     */
    override fun update(bytes: ByteArray, keyValue: Any, messageDigest: MessageDigest) {
        val longValue: Long = (keyValue as Long)
        messageDigest.update(bytes)
        // The buffer is shared by all callers, so writes are serialized; rewinding to position 0
        // keeps putLong at index 0, where a second call would otherwise overflow the 8 bytes.
        synchronized(`value` as ByteBuffer) {
            (`value` as ByteBuffer).position(0)
            messageDigest.update(
                (`value` as ByteBuffer)
                    .putLong(longValue)
                    .array()
            )
        }
    }

    override fun construct(): Any {
        // Never returns: every call throws, using the wrapped value, which must be a String, as
        // the message.
        throw JsonIOException(`value` as String)
    }

    override fun f(annotatedMember: AnnotatedMember?): Any? {
        return (`value` as f0_2).d.isTypeId(annotatedMember)
    }

    /**
     * Turns a handshake outcome into a status code and text, and always posts a
     * HandshakeFailureRunnable, even for status 0.
     */
    fun reportHandshakeResult(call: WebSocketCall, e: Exception?, response: Response?) {
        val connection = `value` as WebSocketConnection
        val request: Request? = call.request
        var str = ""
        val url: b0_2? = request?.a
        // Falls back to the empty string when the call has no request or the request has no url.
        val str2: String? = if (url != null) url.h else ""
        var i = -1
        if (response != null) {
            val header = response.header("Handshake-Status")
            try {
                // A missing header makes parseInt throw NumberFormatException, which is caught, so
                // the code stays -1.
                i = Integer.parseInt(header)
            } catch (th: Throwable) {
                i = -1
            }
        }
        // Codes not listed here, including -1, leave str empty, and the text then comes from the
        // exception below.
        if (i == 0) {
            str = "success"
        } else if (i == 404) {
            str = "uri not found"
        } else if (i == 409) {
            str = "fpid not registered"
        } else if (i == 510) {
            str = "server internal error"
        } else if (i == 511) {
            str = "server is busy\uFF0Ctry again later"
        } else if (i == 512) {
            str = "server is shutting down"
        } else if (i == 513) {
            str = "auth server is error"
        } else if (i == 514) {
            str = "auth return error"
        } else if (i == 410) {
            str = "invalid device id"
        } else if (i == 411) {
            str = "appid not registered"
        } else if (i == 413) {
            str = "the device already connected"
        } else if (i == 414) {
            str = "server can't accept more connection,try again later"
        } else if (i == 412) {
            str = "websocket protocol not support"
        } else if (i == 417) {
            str = "authentication failed"
        } else if (i == 416) {
            str = "parameter error"
        } else if (i == 415) {
            str = "device was blocked"
        }
        val str3: String?
        if (a_2.b(str)) {
            if (a_2.b(e!!.message)) {
                str3 = Log.getStackTraceString(e)
            } else {
                str3 = e.message
            }
        } else {
            str3 = str
        }
        // Parsing runs before close so the parser still sees the open response.
        val extraInfo = connection.handshakeInfoParser.parse(response)
        if (response != null) {
            // Close failures are swallowed so reporting still reaches the handler.
            try {
                response.close()
            } catch (th: Throwable) {
            }
        }
        val failureTask = HandshakeFailureRunnable(
            this, str2, i, str3, call, extraInfo
        )
        // Posting moves delivery onto the connection handler's thread instead of the caller's.
        connection.handler.post(
            failureTask
        )
    }

    /**
     * Builds the same url text as reportHandshakeResult and posts a d0_2 task built from the
     * constant 2, this helper, the call, that text and str2.
     */
    fun dispatchMessage(call: WebSocketCall, str2: String?) {
        val connection = `value` as WebSocketConnection
        val request: Request? = call.request
        val url: b0_2? = request?.a
        val str3: String? = if (url != null) url.h else ""
        val task: d0_2 = d0_2(
            2, this, call, str3, str2
        )
        connection.handler.post(
            task
        )
    }

    /**
     * Corrects [received] in place using [twoS] error-correction symbols.
     */
    @Throws(ReedSolomonException::class)
    fun decode(twoS: Int, received: IntArray) {
        // Syndromes are computed on the trimmed copy, but corrections are written into received,
        // so error positions index the untrimmed array.
        var trimmed = received
        if (received.size == 0) {
            throw IllegalArgumentException()
        }
        val length = received.size
        // Strip leading zero coefficients
        if (length > 1 && received[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < length && received[firstNonZero] == 0) {
                firstNonZero++
            }
            trimmed = if (firstNonZero == length) {
                intArrayOf(0)
            } else {
                val stripped = IntArray(length - firstNonZero)
                System.arraycopy(received, firstNonZero, stripped, 0, stripped.size)
                stripped
            }
        }
        // Evaluate the received polynomial at each generator power to get the syndromes
        val syndromes = IntArray(twoS)
        var noError = true
        val field = `value` as GaloisField
        for (index in 0 until twoS) {
            // The evaluation point is alpha raised to generatorBase+index, read from the exponent
            // table.
            val point = field.expTable[field.generatorBase + index]
            var evaluation: Int
            // At 0 only the constant term (last coefficient) survives; at 1 the value is the XOR
            // of all coefficients, since addition in this field is XOR.
            if (point == 0) {
                evaluation = trimmed[trimmed.size - 1]
            } else if (point == 1) {
                evaluation = 0
                for (coefficient in trimmed) {
                    val unusedField = GaloisField.defaultField
                    evaluation = coefficient xor evaluation
                }
            } else {
                // Horner's rule, highest coefficient first: [a,b,c] gives (a·p xor b)·p xor c.
                evaluation = trimmed[0]
                for (j in 1 until trimmed.size) {
                    evaluation = field.multiply(point, evaluation) xor trimmed[j]
                }
            }
            // Syndromes are stored in reverse so the array reads highest degree first, matching
            // the coefficient order used throughout.
            syndromes[(twoS - 1 - index)] = evaluation
            if (evaluation != 0) {
                noError = false
            }
        }
        // If every syndrome is zero, received is left untouched.
        if (!noError) {
            var rLast = GaloisPoly(field, syndromes)
            if (twoS < 0) {
                throw IllegalArgumentException()
            }
            // A leading 1 followed by twoS zeros is x^twoS in this highest-first order.
            val monomial = IntArray(twoS + 1)
            monomial[0] = 1
            var r = GaloisPoly(field, monomial)
            // Ensures rLast starts as the higher-degree polynomial for the division below.
            if (r.degree() >= rLast.degree()) {
                val swap = r
                r = rLast
                rLast = swap
            }
            val zero: GaloisPoly = field.zero
            var t: GaloisPoly = field.one
            var tLast: GaloisPoly = zero

            // Apply the Extended Euclidean Algorithm with stopping criteria
            while (r.degree() >= twoS / 2) {
                if (r.isZero()) {
                    throw ReedSolomonException("r_{i-1} was zero")
                }
                val dltInverse = field.inverse(r.getCoefficient(r.degree()))
                var q: GaloisPoly = zero
                // Long division of rLast by r: each pass adds scale·x^degreeDiff to the quotient q
                // and removes that multiple of r from rLast, since subtraction equals addition
                // here.
                while (rLast.degree() >= r.degree() && !rLast.isZero()) {
                    val degreeDiff = rLast.degree() - r.degree()
                    val scale = field.multiply(rLast.getCoefficient(rLast.degree()), dltInverse)
                    if (degreeDiff < 0) {
                        throw IllegalArgumentException()
                    }
                    val term: GaloisPoly
                    if (scale == 0) {
                        term = zero
                    } else {
                        val termCoefficients = IntArray(degreeDiff + 1)
                        termCoefficients[0] = scale
                        term = GaloisPoly(field, termCoefficients)
                    }
                    q = q.addOrSubtract(term)
                    if (degreeDiff < 0) {
                        throw IllegalArgumentException()
                    }
                    val rField = r.field as GaloisField
                    val shifted: GaloisPoly
                    if (scale == 0) {
                        shifted = rField.zero
                    } else {
                        val rCoefficients = r.coefficients as IntArray
                        val size = rCoefficients.size
                        // Padding degreeDiff zeros after r's coefficients multiplies r by
                        // x^degreeDiff.
                        val product = IntArray(degreeDiff + size)
                        for (k in 0 until size) {
                            product[k] = rField.multiply(rCoefficients[k], scale)
                        }
                        shifted = GaloisPoly(rField, product)
                    }
                    rLast = rLast.addOrSubtract(shifted)
                }
                // Next t is q·t + tLast, the Bezout coefficient that becomes the error locator.
                val tField = t.field as GaloisField
                val qField = q.field as GaloisField
                if (qField != tField) {
                    throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
                }
                val qTimesT: GaloisPoly
                if (!q.isZero() && !t.isZero()) {
                    val qCoefficients = q.coefficients as IntArray
                    val qLength = qCoefficients.size
                    val tCoefficients = t.coefficients as IntArray
                    val tLength = tCoefficients.size
                    // Schoolbook multiplication: each product term is XOR-accumulated into slot
                    // m+n.
                    val product = IntArray(qLength + tLength - 1)
                    for (m in 0 until qLength) {
                        val qCoefficient = qCoefficients[m]
                        for (n in 0 until tLength) {
                            product[m + n] = product[m + n] xor qField.multiply(qCoefficient, tCoefficients[n])
                        }
                    }
                    qTimesT = GaloisPoly(qField, product)
                } else {
                    qTimesT = qField.zero
                }
                val newT = qTimesT.addOrSubtract(tLast)
                // The remainder must drop below r's degree, or the loop could not terminate.
                if (rLast.degree() >= r.degree()) {
                    throw IllegalStateException("Division algorithm failed to reduce polynomial?")
                }
                val swap = rLast
                rLast = r
                r = swap
                tLast = t
                t = newT
            }

            // Both polynomials are scaled by the inverse of t(0) so that sigma(0)=1.
            val sigmaTildeAtZero = t.getCoefficient(0)
            if (sigmaTildeAtZero == 0) {
                throw ReedSolomonException("sigmaTilde(0) was zero")
            }
            val inverse = field.inverse(sigmaTildeAtZero)
            val sigmaOmega = arrayOf(t.multiply(inverse), r.multiply(inverse))
            val sigma = sigmaOmega[0]
            val omega = sigmaOmega[1]

            // Find the roots of the error locator polynomial
            val numErrors = sigma.degree()
            val errorLocations: IntArray

            if (numErrors == 1) {
                // A normalized degree-1 sigma is c·x+1, whose root is 1/c, so the error location
                // is c itself.
                errorLocations = intArrayOf(sigma.getCoefficient(1))
            } else {

                var found = 0
                errorLocations = IntArray(numErrors)

                // Tries every nonzero field element k and stops early once all roots are found; a
                // root k marks location inverse(k).
                for (k in 1 until field.size) {
                    if (found >= numErrors) {
                        break
                    }
                    if (sigma.evaluateAt(k) == 0) {
                        errorLocations[found] = field.inverse(k)
                        found++
                    }
                }

                // Fewer roots than the degree means more errors than twoS can correct.
                if (found != numErrors) {
                    throw ReedSolomonException("Error locator degree does not match number of roots")
                }
            }

            // Compute the error magnitudes from the error evaluator polynomial
            val count = errorLocations.size
            val magnitudes = IntArray(count)
            var index = 0
            while (count > index) {
                // Forney's formula: the magnitude is omega(Xi⁻¹) divided by the product over j≠i
                // of (1 + Xj·Xi⁻¹).
                val xiInverse = field.inverse(errorLocations[index])
                var denominator = 1
                var other = 0
                while (other < count) {
                    if (index != other) {
                        val term = field.multiply(errorLocations[other], xiInverse)
                        // This expression flips the low bit, which is term xor 1, that is 1+term
                        // in this field; for example 6 becomes 7 and 7 becomes 6.
                        denominator = field.multiply(denominator, if ((term and 1) == 0) term or 1 else term and 1.inv())
                    }
                    other++
                }
                val magnitude = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator))
                magnitudes[index] = magnitude

                // For a nonzero generator base the magnitude gets an extra factor Xi⁻¹.
                if (field.generatorBase != 0) {
                    magnitudes[index] = field.multiply(magnitude, xiInverse)
                }
                index++
            }

            // Correct the errors based on the roots and error values
            var position = 0
            while (position < errorLocations.size) {
                val last = received.size - 1
                val location = errorLocations[position]
                // Zero has no logarithm, so it cannot name a position.
                if (location == 0) {
                    throw IllegalArgumentException()
                }
                // Position counts from the end: with 10 symbols and location alpha^3, index 9-3=6
                // is corrected.
                val target = last - field.logTable[location]
                if (target < 0) {
                    throw ReedSolomonException("Bad error location")
                }
                received[target] = received[target] xor magnitudes[position]
                position++
            }
        }
    }

    /**
     * Stores the system insets each flag enables, and returns the insets unchanged.
     */
    override fun i(
        view: View?,
        windowInsetsCompat: WindowInsetsCompat,
        relativePadding: com.google.android.material.internal.f0_2?
    ): WindowInsetsCompat {
        val bottomAppBar = `value` as BottomAppBar
        var leftChanged: Boolean = false
        var rightChanged: Boolean = false
        if (bottomAppBar.paddingBottomSystemWindowInsets) {
            bottomAppBar.bottomInset = windowInsetsCompat.systemWindowInsetBottom
        }
        if (bottomAppBar.paddingLeftSystemWindowInsets) {
            leftChanged = bottomAppBar.leftInset != windowInsetsCompat.systemWindowInsetLeft
            bottomAppBar.leftInset = windowInsetsCompat.systemWindowInsetLeft
        }
        if (bottomAppBar.paddingRightSystemWindowInsets) {
            rightChanged = bottomAppBar.rightInset != windowInsetsCompat.systemWindowInsetRight
            bottomAppBar.rightInset = windowInsetsCompat.systemWindowInsetRight
        }
        // Only left or right inset changes reposition the cutout, FAB and menu; a bottom change
        // alone does not.
        if (leftChanged || rightChanged) {
            bottomAppBar.cancelAnimations()
            bottomAppBar.setCutoutStateAndTranslateFab()
            bottomAppBar.setActionMenuViewPosition()
        }
        return windowInsetsCompat
    }

    /**
     * Returns the builder only when value is a q_2 and its buffer is non-empty; a null value or an
     * empty buffer gives null.
     */
    fun getBuffer(): StringBuilder? {
        val blockParser: BlockParser? = `value` as BlockParser?
        if (blockParser is q_2) {
            val buffer: StringBuilder = blockParser.b.b
            if (buffer.length != 0) {
                return buffer
            }
        }
        return null
    }

    @Throws(MlKitException::class)
    override fun then(task: Task<Any>): Any? {
        val modelLoader: c_2 = `value` as c_2
        modelLoader.c = null
        val exception: Exception? = task.exception
        val backoff: v_2 = modelLoader.b
        if (exception != null) {
            // The delay doubles from at least 0.5, is capped at 60, and gains random jitter up to
            // that amount; from 0 it becomes 1.0 and then lands in [1.0, 2.0), while from 40 it
            // caps at 60 and lands in [60, 120).
            val max: Double = Math.max(backoff.a, 0.5)
            var doubled = max + max
            backoff.a = doubled
            if (doubled > 60.0) {
                backoff.a = 60.0
                doubled = 60.0
            }
            backoff.a = Math.random() * backoff.a + doubled
        }
        if (exception != null || !(task.result as zze).zza()) {
            throw MlKitException("Model not downloaded.", 13, exception)
        }
        // A successful download resets the backoff before the model file is checked.
        backoff.a = 0.0
        if (!modelLoader.a.e()) {
            c_2.e.a("No existing model file")
            throw MlKitException("No existing model file", 13)
        }
        return null
    }

    override fun get_2(): Any {
        val packageName: String? = ((`value` as ContextHolder).context as Context).packageName
        // A null package name becomes an NPE carrying the given message rather than a null result.
        return packageName ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    companion object {
        @Volatile
        @JvmField
        var instance: SharedHelper? = null

        @JvmStatic
        fun getInstance(paramContext: Context): SharedHelper? {
            // Double-checked locking on the volatile field creates one instance; later calls
            // ignore their context.
            if (instance == null) {
                synchronized(
                    SharedHelper::class.java
                ) {
                    if (instance == null) {
                        instance = SharedHelper(paramContext)
                    }
                }
            }
            return instance
        }

        /**
         * Does nothing without an instance or tracker; otherwise it stamps the SIGQUIT uptime and
         * marks it received, whether or not the resend step succeeds.
         */
        @JvmStatic
        fun restartSigQuitTimer() {
            val helper = instance
            if (helper == null || helper.`value` as SigQuitTracker? == null) {
                return
            }
            val tracker: SigQuitTracker = helper.`value` as SigQuitTracker
            if (NativeImpl.isResendSigQuit()) {
                try {
                    val countFile: File = tracker.resendCountFile()
                    // Passes resendCount+1 as text, with the count file, to k_2.l; any throwable
                    // goes to com.ralnevan.lite.d.i().
                    k_2.l(false, (tracker.resendCount + 1).toString(), countFile)
                } catch (th: Throwable) {
                    com.ralnevan.lite.d.i()
                }
            }
            tracker.lastSigQuitUptime = SystemClock.uptimeMillis()
            tracker.sigQuitReceived = true
        }

        @JvmStatic
        fun updateResendSigQuit() {
            val helper = instance
            if (helper == null || helper.`value` as SigQuitTracker? == null) {
                return
            }
            val tracker: SigQuitTracker = helper.`value` as SigQuitTracker
            val countFile: File = tracker.resendCountFile()
            try {
                // Integer.decode also accepts hex and octal prefixes; a stored 1 enables
                // resending, while 2 or more disables it.
                tracker.resendCount = Integer.decode(k_2.c(countFile.absolutePath))
                if (tracker.resendCount >= 2) {
                    NativeImpl.setResendSigQuit(false)
                    return
                }
                NativeImpl.setResendSigQuit(true)
            } catch (e: IOException) {
                // An IOException while reading enables resending, but any other failure, such as
                // unparsable text, leaves the flag unchanged and passes the file to k_2.m.
                NativeImpl.setResendSigQuit(true)
            } catch (th: Throwable) {
                k_2.m(countFile)
            }
        }
    }
}
