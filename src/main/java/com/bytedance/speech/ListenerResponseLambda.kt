/*
 * Zero-argument Kotlin function object holding a fixed QueryInfoStickerResponse and a nullable,
 * mutable ModelTaskBase listener field; invoke routes through invokeBody for its work.
 */
package com.bytedance.speech

import app.net.ModelTaskBase
import com.ss.ugc.effectplatform.model.net.QueryInfoStickerResponse
import kotlin.jvm.internal.Lambda

class ListenerResponseLambda(
    listener: ModelTaskBase,
    @JvmField val response: QueryInfoStickerResponse
) : Lambda<Unit>(0), () -> Unit {
    @JvmField
    var listener: ModelTaskBase? = null

    override fun invoke() {
        invokeBody()
    }

    fun invokeBody() {
        throw NullPointerException()
    }
}
