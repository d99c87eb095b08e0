/*
 * Zero-argument Kotlin function object with nullable, mutable Dispatcher listener and Extra
 * fields; invoke routes through invokeBody.
 */
package com.bytedance.speech

import net.Dispatcher
import net.Extra
import kotlin.jvm.internal.Lambda

class NestedExtraLambda(listener: Dispatcher, extra: Extra) :
    Lambda<Unit>(0), () -> Unit {
    @JvmField
    var listener: Dispatcher? = null

    @JvmField
    var extra: Extra? = null

    override fun invoke() {
        invokeBody()
    }

    fun invokeBody() {
        throw NullPointerException()
    }
}
