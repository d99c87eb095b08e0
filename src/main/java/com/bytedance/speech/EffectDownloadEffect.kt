/*
 * Zero-argument Unit action carrying a ProviderEffect; it works on the pool reached through
 * BaseCacheTask, between calls to pool.a() and pool.j().
 */
package com.bytedance.speech

import app.model.BaseCacheTask
import com.ss.ugc.effectplatform.model.ProviderEffect
import kotlin.jvm.internal.Lambda

// Class: EffectDownloadEffect, Super: Lambda
class EffectDownloadEffect(state: BaseCacheTask, val effect: ProviderEffect) : Lambda<Unit>(0), Function0<Unit> {
    var state: BaseCacheTask? = null

    override fun invoke() {
        val pool = BaseCacheTask.pool

        // Called before the try, so j() in finally runs only once a() has returned.
        pool.a()

        try {
            val payload = BaseCacheTask.pool

            throw NullPointerException()
        } finally {
            pool.j()
        }
    }
}
