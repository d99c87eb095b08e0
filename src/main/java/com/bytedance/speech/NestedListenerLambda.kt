/*
 * Zero-argument Kotlin function object with a nullable, mutable Dispatcher listener field; invoke
 * routes through invokeBody for its work.
 */
package com.bytedance.speech

import net.Dispatcher
import kotlin.jvm.internal.Lambda

class NestedListenerLambda(listener: Dispatcher) : Lambda<Unit>(0),
    () -> Unit {
    @JvmField
    var listener: Dispatcher? = null

    override fun invoke() {
        invokeBody()
    }

    fun invokeBody() {
        throw NullPointerException()
    }
}
