/*
 * Zero-argument Kotlin function object holding a fixed items list and a nullable, mutable
 * FetchTaskBase source field; invoke routes through invokeBody.
 */
package com.bytedance.speech

import app.net.FetchTaskBase
import kotlin.jvm.internal.Lambda

class SourceItemsLambda(source: FetchTaskBase, @JvmField val items: List<*>) :
    Lambda<Unit>(0), () -> Unit {
    @JvmField
    var source: FetchTaskBase? = null

    override fun invoke() {
        invokeBody()
    }

    fun invokeBody() {
        throw NullPointerException()
    }
}
