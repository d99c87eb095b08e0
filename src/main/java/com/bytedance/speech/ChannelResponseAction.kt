/*
 * Binds a ChannelProvider to one EffectChannelResponse in a no-argument callback; the response is
 * captured at construction, and invoke forwards to execute.
 */
package com.bytedance.speech

import com.ss.ugc.effectplatform.model.EffectChannelResponse

class ChannelResponseAction(val provider: app.net.ChannelProvider, val response: EffectChannelResponse) : Function0<Unit> {
    override fun invoke() {
        return execute()
    }

    fun execute() {
        throw NullPointerException()
    }
}
