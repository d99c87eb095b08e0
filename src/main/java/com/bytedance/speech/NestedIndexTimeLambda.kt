/*
 * Zero-argument Kotlin function object holding a fixed Int index and Long timestamp plus a
 * nullable, mutable Dispatcher listener; invoke routes through invokeBody.
 */
package com.bytedance.speech

import net.Dispatcher
import kotlin.jvm.internal.Lambda

class NestedIndexTimeLambda(
    listener: Dispatcher,
    @JvmField val index: Int,
    @JvmField val timestamp: Long
) : Lambda<Unit>(0), () -> Unit {
    @JvmField
    var listener: Dispatcher? = null

    override fun invoke() {
        invokeBody()
    }

    fun invokeBody() {
        throw NullPointerException()
    }
}
