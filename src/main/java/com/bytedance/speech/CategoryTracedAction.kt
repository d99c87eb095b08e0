/*
 * Pairs a CheckTaskBase with an ErrorInfo in a no-argument callback whose invoke forwards straight
 * to execute.
 */
package com.bytedance.speech

class CategoryTracedAction(val provider: app.net.CheckTaskBase, val repository: app.net.ErrorInfo) : Function0<Unit> {
    override fun invoke() {
        return execute()
    }

    fun execute() {
        throw NullPointerException()
    }
}
