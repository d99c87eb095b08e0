/*
 * Zero-argument Kotlin function object holding a fixed ErrorInfo options value and a nullable,
 * mutable Listener field; invoke routes through invokeBody.
 */
package com.bytedance.speech

import app.net.ErrorInfo
import net.Listener
import kotlin.jvm.internal.Lambda

class ListenerOptionsLambda(
    listener: Listener,
    @JvmField val options: ErrorInfo
) : Lambda<Unit>(0), () -> Unit {
    @JvmField
    var listener: Listener? = null

    override fun invoke() {
        invokeBody()
    }

    fun invokeBody() {
        throw NullPointerException()
    }
}
