/*
 * Wraps a ResourceLoader2 as a no-argument callback; invoke forwards to execute, so both entry
 * points share one path.
 */
package com.bytedance.speech

class ResourceAction(val loader: app.net.ResourceLoader2) : Function0<Unit> {
    override fun invoke() {
        return execute()
    }

    fun execute() {
        throw NullPointerException()
    }
}
