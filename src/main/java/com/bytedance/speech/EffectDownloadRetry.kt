/*
 * Zero-argument Unit action over a BaseCacheTask carrying a retry count and a millisecond timeout;
 * invoke reads the pool reached through BaseCacheTask.
 */
package com.bytedance.speech

import app.model.BaseCacheTask
import kotlin.jvm.internal.Lambda

// Class: EffectDownloadRetry, Super: Lambda
class EffectDownloadRetry(state: BaseCacheTask, val retryCount: Int, val timeoutMillis: Long) : Lambda<Unit>(0), Function0<Unit> {
    var state: BaseCacheTask? = null

    override fun invoke() {
        val pool = BaseCacheTask.pool

        throw NullPointerException()
    }
}
