/*
 * Zero-argument Kotlin function object with a nullable, mutable Request listener field; invoke
 * routes through invokeBody.
 */
package com.bytedance.speech

import net.Request
import kotlin.jvm.internal.Lambda

class ListenerTask(listener: Request) : Lambda<Unit>(0),
    () -> Unit {
    @JvmField
    var listener: Request? = null

    override fun invoke() {
        invokeBody()
    }

    fun invokeBody() {
        throw NullPointerException()
    }
}
