/*
 * Wraps a ScopeHolder as a no-argument callback whose invoke forwards to execute.
 */
package com.bytedance.speech

class ScopedAction(val scope: app.net.ScopeHolder) : Function0<Unit> {
    override fun invoke() {
        return execute()
    }

    fun execute() {
        throw NullPointerException()
    }
}
