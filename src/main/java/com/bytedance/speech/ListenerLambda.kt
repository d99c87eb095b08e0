/*
 * Zero-argument Kotlin function object with a nullable, mutable Listener field; invoke routes
 * through invokeBody.
 */
package com.bytedance.speech

import net.Listener
import kotlin.jvm.internal.Lambda

class ListenerLambda(listener: Listener) : Lambda<Unit>(0),
    () -> Unit {
    @JvmField
    var listener: Listener? = null

    override fun invoke() {
        invokeBody()
    }

    fun invokeBody() {
        throw NullPointerException()
    }
}
