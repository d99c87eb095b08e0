/*
 * A grab-bag of static helpers sits in the companion object, beside an abstract base whose
 * constructor hands its arguments straight to initialize. The helpers gate Cronet use on shared
 * volatile engine state and record fallback reason codes, format and compare ActivityManager
 * process error states, and run a coroutine block and unwrap its result. Others interleave two
 * strings, capture the main thread's stack as JSON, check Android 12 Bluetooth runtime
 * permissions, and build two b7.b descriptors keyed by m7.a_2. None of the helpers depends on
 * another, so they can be called in any order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.diagnostics

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Looper
import androidx.camera.camera2.interop.e
import androidx.core.content.ContextCompat
import app.provider.l_2
import com.ralnevan.lite.d
import com.ralnevan.lite.f
import com.bytedance.frameworks.baselib.network.http.ok3.impl.SsOkHttp3Client
import com.bytedance.ttnet.TTNetInit
import com.bytedance.ttnet.j
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlinx.coroutines.d0_2
import kotlinx.coroutines.internal.q_2
import kotlinx.coroutines.u_2
import org.json.JSONObject

abstract class DiagnosticsHelper(i: Int, bs: ByteArray?) {

    /**
     * initialize runs before any subclass property initializers, so an override must not read the
     * subclass's own fields; they still hold default values at this point.
     */
    init {
        initialize(i, bs)
    }

    abstract fun initialize(i: Int, bs: ByteArray?)

    companion object {
        // Volatile because the engine and its ready flag can be written on one thread and read in
        // isCronetAvailable on another.
        @JvmField
        @Volatile
        var cronetEngine: j? = null
        @JvmField
        @Volatile
        var cronetReady: Boolean = false
        // Only consulted by isCronetAvailable, together with cronetReady and fallbackMessage, to
        // refuse Cronet when a fallback is pending.
        @JvmField
        var cronetFallback: Boolean = false
        @JvmField
        var fallbackMessage: String? = null
        @JvmField
        var debugEnabled: Boolean = false
        @JvmField
        var errorStateInfo: ActivityManager.ProcessErrorStateInfo? = null
        @JvmField
        var lastCheckMillis: Long = -1

        @JvmStatic
        fun isCronetAvailable(): Boolean {
            // The checks run in a fixed order and stop at the first failure, so only the reason
            // code of the earliest failing check is recorded.
            if (cronetEngine == null) {
                SsOkHttp3Client.setFallbackReason(9)
                return false
            }
            // This failure returns false without setting any fallback reason.
            if (!cronetEngine!!.isChromiumOpen()) {
                return false
            }
            if (!TTNetInit.getTTNetDepend().isCronetPluginInstalled()) {
                SsOkHttp3Client.setFallbackReason(6)
                return false
            }
            // Example: cronetFallback true and cronetReady false gives reason 7 plus the stored
            // message; once cronetReady turns true the same call returns true.
            return if (cronetFallback && !cronetReady) {
                SsOkHttp3Client.setFallbackReason(7)
                SsOkHttp3Client.setFallbackMessage(fallbackMessage)
                false
            } else {
                true
            }
        }

        @JvmStatic
        fun formatErrorState(info: ActivityManager.ProcessErrorStateInfo?): String {
            val builder = StringBuilder()
            // With f.j false the fixed placeholder text is returned and info is never read, so a
            // null info is accepted only in this case.
            if (!f.j) {
                builder.append("|------------- processErrorStateInfo--------------|\n")
                builder.append("disable anr info\n")
                builder.append("\"-----------------------end----------------------------\"")
                return builder.toString()
            }

            builder.append("|------------- processErrorStateInfo--------------|\n")
            // From here on info must be non-null, or the !! throws NullPointerException.
            builder.append("condition: ${info!!.condition}\n")
            builder.append("processName: ${info.processName}\n")
            builder.append("pid: ${info.pid}\n")
            builder.append("uid: ${info.uid}\n")
            builder.append("tag: ${info.tag}\n")
            builder.append("shortMsg : ${info.shortMsg}\n")
            builder.append("longMsg : ${info.longMsg}\n")
            builder.append("-----------------------end----------------------------")
            return builder.toString()
        }

        @JvmStatic
        fun isSameErrorState(info: ActivityManager.ProcessErrorStateInfo, last: ActivityManager.ProcessErrorStateInfo): Boolean {
            // Every field is compared by its string form, so two null fields match each other
            // because both render as "null".
            return info.condition.toString() == last.condition.toString() &&
                "${info.processName}" == "${last.processName}" &&
                info.pid.toString() == last.pid.toString() &&
                info.uid.toString() == last.uid.toString() &&
                "${info.tag}" == "${last.tag}" &&
                "${info.shortMsg}" == "${last.shortMsg}" &&
                "${info.longMsg}" == "${last.longMsg}"
        }

        // Runs the block without dispatching; returns COROUTINE_SUSPENDED while the coroutine is not complete.
        @JvmStatic
        fun runCoroutineBlock(coroutine: q_2, receiver: q_2, block: ke.b): Any? {
            // A thrown error is wrapped as u_2(error, false) and goes through the same coroutine.R
            // path as a normal value, rather than escaping here.
            val result: Any? = try {
                if (block !is BaseContinuationImpl) {
                    h2.b.W(block, receiver, coroutine)
                } else {
                    block.invoke(receiver, coroutine)
                }
            } catch (error: Throwable) {
                u_2(error, false)
            }
            var outcome: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
            // A suspended block keeps COROUTINE_SUSPENDED; if R returns d0_2.e_3 that marker is
            // also kept, a u_2 state rethrows its field a, and anything else is unwrapped by
            // d0_2.y.
            if (result !== outcome) {
                val state = coroutine.R(result)
                if (state !== d0_2.e_3) {
                    if (state is u_2) {
                        throw state.a
                    }
                    outcome = d0_2.y(state)
                }
            }
            return outcome
        }

        @JvmStatic
        fun interleaveStrings(s1: String, s2: String): String {
            // s1 must be as long as s2 or exactly one longer. For example, "ace" and "bd" give
            // "abcde", while "ab" and "abc" throw.
            val lengthDiff = s1.length - s2.length
            if (lengthDiff !in 0..1) {
                throw IllegalArgumentException("Invalid input received")
            }

            val sb = StringBuilder(s1.length + s2.length)
            for (i in s1.indices) {
                sb.append(s1[i])

                // When s1 is one longer, its last character has no partner in s2 and is appended
                // alone.
                if (s2.length > i) {
                    sb.append(s2[i])
                }
            }

            return sb.toString()
        }

        @JvmStatic
        fun getMainThreadStack(): JSONObject? {
            return try {
                val stack = Looper.getMainLooper().thread.stackTrace
                JSONObject().apply {
                    // The count is always 1 because only the main looper's thread is sampled.
                    put("thread_number", 1)
                    put("mainStackFromTrace", com.ralnevan.lite.k.f.d(stack))
                }
            } catch (th: Throwable) {
                // Any failure while reading or formatting the stack yields null after d.k() is
                // called, so callers must handle a missing result.
                d.k()
                null
            }
        }

        @JvmStatic
        fun hasBluetoothConnectPermission(context: Context?): Boolean {
            // Below API 31 (Android 12) the permission is not a runtime grant, so the result is
            // true even for a null context; from 31 on, a null context gives false, and 0 means
            // PERMISSION_GRANTED.
            return Build.VERSION.SDK_INT < 31 || (context != null && ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == 0)
        }

        @JvmStatic
        fun hasBluetoothScanPermission(context: Context?): Boolean {
            return Build.VERSION.SDK_INT < 31 || (context != null && ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_SCAN") == 0)
        }

        @JvmStatic
        fun buildCacheComponent(name: String, version: String): b7.b {
            // The name and version are wrapped into an m7.a_2 and handed to a_2(…, 17) as the
            // builder's f before build.
            val libraryVersion = m7.a_2(name, version)
            val builder = b7.b.b(m7.a_2::class.java)
            builder.b = 1
            builder.f = androidx.camera.camera2.internal.compat.workaround.a_2(libraryVersion, 17)
            return builder.b()
        }

        @JvmStatic
        fun buildAuthComponent(version: String, taskResultHolder: com.google.firebase.f): b7.b {
            val builder = b7.b.b(m7.a_2::class.java)
            builder.b = 1
            // Unlike buildCacheComponent, this adds Context::class.java through l_2.a and takes f
            // from e(27, version, taskResultHolder).
            builder.a(l_2.a(Context::class.java))
            builder.f = e(27, version, taskResultHolder)
            return builder.b()
        }
    }
}
