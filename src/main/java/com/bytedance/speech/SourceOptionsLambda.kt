/*
 * Zero-argument Kotlin function object holding a fixed ErrorInfo options value and a nullable,
 * mutable FetchTaskBase source field; invoke routes through invokeBody.
 */
package com.bytedance.speech

import app.net.ErrorInfo
import app.net.FetchTaskBase
import kotlin.jvm.internal.Lambda

class SourceOptionsLambda(source: FetchTaskBase, @JvmField val options: ErrorInfo) :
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
