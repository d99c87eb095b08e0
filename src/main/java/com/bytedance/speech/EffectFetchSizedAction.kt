/*
 * Holds an ApiClientHolder with a retry count and a millisecond timeout; invoke forwards to
 * execute, which reads the class-level ApiClientHolder.dispatchHolder shared across instances.
 */
package com.bytedance.speech

import app.net.ApiClientHolder

class EffectFetchSizedAction(val client: app.net.ApiClientHolder, val retryCount: Int, val timeoutMillis: Long) :
    Function0<Unit> {
    override fun invoke() {
        return execute()
    }

    fun execute(): Unit {
        val lock = ApiClientHolder.dispatchHolder

        throw NullPointerException()
    }
}
