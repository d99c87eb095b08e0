/*
 * Zero-argument Kotlin function object holding a fixed payload of any type and a nullable, mutable
 * Listener field; invoke routes through invokeBody.
 */
package com.bytedance.speech

import net.Listener
import kotlin.jvm.internal.Lambda

class ListenerPayloadLambda(
    listener: Listener,
    @JvmField val payload: Any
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
