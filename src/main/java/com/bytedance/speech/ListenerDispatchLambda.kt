/*
 * Zero-argument Kotlin function object with a nullable, mutable Callback listener field; invoke
 * routes through invokeBody.
 */
package com.bytedance.speech

import net.Callback
import kotlin.jvm.internal.Lambda

class ListenerDispatchLambda(listener: Callback) : Lambda<Unit>(0),
    () -> Unit {
    @JvmField
    var listener: Callback? = null

    override fun invoke() {
        invokeBody()
    }

    fun invokeBody() {
        throw NullPointerException()
    }
}
