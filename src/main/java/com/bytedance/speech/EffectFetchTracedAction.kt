/*
 * Pairs an ApiClientHolder with an ErrorInfo; execute runs its body while holding a permit taken
 * from the shared class-level ApiClientHolder.dispatchHolder.
 */
package com.bytedance.speech

import app.net.ApiClientHolder

class EffectFetchTracedAction(val client: app.net.ApiClientHolder, val repository: app.net.ErrorInfo) :
    Function0<Unit> {
    override fun invoke() {
        return execute()
    }

    fun execute() {
        val lock = ApiClientHolder.dispatchHolder
        // The permit is taken before the try, so if acquirePermit itself throws, no release is
        // attempted.
        lock.acquirePermit()
        try {
            val inner = ApiClientHolder.dispatchHolder
            throw NullPointerException()
        } finally {
            lock.releasePermit()
        }
    }
}
