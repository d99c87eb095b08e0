/*
 * Zero-argument Kotlin function object holding a fixed EffectListResponse and a nullable, mutable
 * Receiver listener field; invoke routes through invokeBody.
 */
package com.bytedance.speech

import net.Receiver
import com.ss.ugc.effectplatform.model.net.EffectListResponse
import kotlin.jvm.internal.Lambda

class ListenerResponseTask(
    listener: Receiver,
    @JvmField val response: EffectListResponse
) : Lambda<Unit>(0), () -> Unit {
    @JvmField
    var listener: Receiver? = null

    override fun invoke() {
        invokeBody()
    }

    fun invokeBody() {
        throw NullPointerException()
    }
}
