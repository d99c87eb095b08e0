/*
 * Zero-argument Kotlin function object holding a fixed BaseTask target; invoke delegates to
 * invokeBody.
 */
package com.bytedance.speech

import app.net.BaseTask
import kotlin.jvm.internal.Lambda

class TargetVerifyLambda(@JvmField val target: BaseTask) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        invokeBody()
    }

    fun invokeBody() {
    }
}
