/*
 * Pairs a ResourceLoader2 with an ErrorInfo in a no-argument callback whose invoke forwards
 * straight to execute.
 */
package com.bytedance.speech

class ResourceTracedAction(val loader: app.net.ResourceLoader2, val repository: app.net.ErrorInfo) : Function0<Unit> {
    override fun invoke() {
        return execute()
    }

    fun execute() {
        throw NullPointerException()
    }
}
