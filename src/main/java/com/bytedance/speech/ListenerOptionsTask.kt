/*
 * Zero-argument Kotlin function object holding a fixed ErrorInfo options value and a nullable,
 * mutable ModelTaskBase listener field; invoke routes through invokeBody.
 */
package com.bytedance.speech

import app.net.ErrorInfo
import app.net.ModelTaskBase
import kotlin.jvm.internal.Lambda

class ListenerOptionsTask(listener: ModelTaskBase, @JvmField val options: ErrorInfo) :
    Lambda<Unit>(0), () -> Unit {
    @JvmField
    var listener: ModelTaskBase? = null

    override fun invoke() {
        invokeBody()
    }

    fun invokeBody() {
        throw NullPointerException()
    }
}
