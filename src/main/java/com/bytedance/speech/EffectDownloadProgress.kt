/*
 * Two-argument Unit callback, arity 2 for Lambda, taking an Int progress and a Long size; it
 * carries a StreamSource, a FetchResponse and three strings, name, version and token, all fixed at
 * construction.
 */
package com.bytedance.speech

import app.model.BaseCacheTask
import app.model.FetchResponse
import app.model.StreamSource
import kotlin.jvm.internal.Lambda

// Class: EffectDownloadProgress, Super: Lambda
class EffectDownloadProgress(
    val session: StreamSource,
    val client: FetchResponse,
    state: BaseCacheTask,
    val name: String,
    val version: String,
    val token: String
) : Lambda<Unit>(2), (Int, Long) -> Unit {
    var state: BaseCacheTask? = null

    override fun invoke(progress: Int, size: Long) {
        val pool = BaseCacheTask.pool

        throw NullPointerException()
    }
}
