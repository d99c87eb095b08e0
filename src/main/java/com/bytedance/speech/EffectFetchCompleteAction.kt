/*
 * No-argument callback over an ApiClientHolder; execute reads the class-level
 * ApiClientHolder.dispatchHolder, which is shared by every instance, rather than anything from the
 * stored client.
 */
package com.bytedance.speech

import app.net.ApiClientHolder

class EffectFetchCompleteAction(val client: app.net.ApiClientHolder,) : Function0<Unit> {
    override fun invoke() {
        return execute()
    }

    fun execute() {
        val lock = ApiClientHolder.dispatchHolder

        throw NullPointerException()
    }
}
