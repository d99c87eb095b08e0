/*
 * Zero-argument Kotlin function object with a nullable, mutable ModelTaskBase listener field;
 * invoke routes through invokeBody.
 */
package com.bytedance.speech

import app.net.ModelTaskBase
import kotlin.jvm.internal.Lambda

class ListenerOnlyLambda(listener: ModelTaskBase) : Lambda<Unit>(0),
    () -> Unit {
    @JvmField
    var listener: ModelTaskBase? = null

    override fun invoke() {
        invokeBody()
    }

    fun invokeBody() {
        throw NullPointerException()
    }
}
