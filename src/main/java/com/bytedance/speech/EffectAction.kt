/*
 * Binds an EffectStore to a single Effect in a no-argument callback; the Effect is fixed at
 * construction, and invoke forwards to execute.
 */
package com.bytedance.speech

import com.ss.ugc.effectplatform.model.Effect

class EffectAction(val owner: app.net.EffectStore, val effect: Effect) : Function0<Unit> {
    override fun invoke() {
        return execute()
    }

    fun execute() {
        throw NullPointerException()
    }
}
