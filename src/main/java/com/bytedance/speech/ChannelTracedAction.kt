/*
 * Pairs a ChannelProvider with an ErrorInfo in a no-argument callback whose invoke forwards
 * straight to execute.
 */
package com.bytedance.speech

class ChannelTracedAction(val provider: app.net.ChannelProvider, val repository: app.net.ErrorInfo) : Function0<Unit> {
    override fun invoke() {
        return execute()
    }

    fun execute() {
        throw NullPointerException()
    }
}
