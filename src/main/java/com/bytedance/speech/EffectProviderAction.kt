/*
 * Binds an ApiClientHolder to one ProviderEffect; execute brackets its work between acquirePermit
 * and releasePermit on the shared class-level ApiClientHolder.dispatchHolder.
 */
package com.bytedance.speech

import app.net.ApiClientHolder
import com.ss.ugc.effectplatform.model.ProviderEffect

class EffectProviderAction(val client: app.net.ApiClientHolder, val providerEffect: ProviderEffect) : Function0<Unit> {
    override fun invoke()= execute()

    fun execute() {
        val grant = ApiClientHolder.dispatchHolder
        // The permit is acquired outside the try, so a release only ever follows a successful
        // acquire.
        grant.acquirePermit()
        try {
            val dispatch = ApiClientHolder.dispatchHolder
            throw NullPointerException()
        } finally {
            grant.releasePermit()
        }
    }
}
