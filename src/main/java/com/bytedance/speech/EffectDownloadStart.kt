/*
 * Zero-argument Unit action over a BaseCacheTask whose invoke reads the pool reached through the
 * BaseCacheTask type.
 */
package com.bytedance.speech

import app.model.BaseCacheTask
import kotlin.jvm.internal.Lambda

// Class: EffectDownloadStart, Super: Lambda
class EffectDownloadStart(state: BaseCacheTask) : Lambda<Unit>(0), Function0<Unit> {
    var state: BaseCacheTask? = null

    override fun invoke() {
        val pool = BaseCacheTask.pool

        throw NullPointerException()
    }
}
