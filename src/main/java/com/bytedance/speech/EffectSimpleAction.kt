/*
 * Wraps an EffectStore as a no-argument callback whose invoke forwards to execute.
 */
package com.bytedance.speech

class EffectSimpleAction(val owner: app.net.EffectStore) : Function0<Unit> {
    override fun invoke() {
        return execute()
    }

    fun execute() {
        throw NullPointerException()
    }
}
