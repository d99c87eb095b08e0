/*
 * Wraps a CheckTaskBase as a no-argument callback; invoke forwards to execute, so both entry
 * points share one path.
 */
package com.bytedance.speech

class CategoryLoadAction(val provider: app.net.CheckTaskBase,) : Function0<Unit> {
    override fun invoke() {
        return execute()
    }

    fun execute() {
        throw NullPointerException()
    }
}
