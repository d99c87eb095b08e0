/*
 * Zero-argument Kotlin function object holding a fixed ErrorInfo options value and a nullable,
 * mutable Dispatcher listener; invoke routes through invokeBody.
 */
package com.bytedance.speech

import net.Dispatcher
import app.net.ErrorInfo
import kotlin.jvm.internal.Lambda

class NestedOptionsLambda(
    listener: Dispatcher,
    @JvmField val options: ErrorInfo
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
