/*
 * Singleton supplier that returns a freshly constructed ChannelBuilder on each call, so no two
 * callers share one builder instance.
 */
package com.bytedance.speech

import app.net.ChannelBuilder
import com.ss.ugc.effectplatform.model.EffectChannelResponse

object EmptyChannelResponseProvider : Function0<ChannelBuilder> {

    override fun invoke(): ChannelBuilder {
        val builder = ChannelBuilder()
        EffectChannelResponse()
        return builder
    }
}
