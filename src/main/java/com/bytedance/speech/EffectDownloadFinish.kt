/*
 * Zero-argument Unit action carrying a TaskCallback listener; it works on the pool reached through
 * BaseCacheTask, between pool.a() and pool.j().
 */
package com.bytedance.speech

import app.model.BaseCacheTask
import app.model.TaskCallback
import kotlin.jvm.internal.Lambda

// Class: EffectDownloadFinish, Super: Lambda
class EffectDownloadFinish(state: BaseCacheTask, val listener: TaskCallback) : Lambda<Unit>(0), Function0<Unit> {
    var state: BaseCacheTask? = null

    override fun invoke() {
        val pool = BaseCacheTask.pool

        // Kept outside the try, so j() is reached only after a() has returned.
        pool.a()

        try {
            val payload = BaseCacheTask.pool

            throw NullPointerException()
        } finally {
            pool.j()
        }
    }
}
