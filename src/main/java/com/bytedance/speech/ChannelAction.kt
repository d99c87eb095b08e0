/*
 * Wraps a ChannelProvider as a no-argument callback; invoke forwards to execute, so both entry
 * points share one path.
 */
package com.bytedance.speech

class ChannelAction(val provider: app.net.ChannelProvider) : Function0<Unit> {
    override fun invoke() {
        return execute()
    }

    fun execute() {
        throw NullPointerException()
    }
}
