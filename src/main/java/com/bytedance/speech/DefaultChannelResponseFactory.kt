/*
 * Zero-argument factory that returns a new EmptyHolder on each call.
 */
package com.bytedance.speech

import app.model.EmptyHolder
import com.ss.ugc.effectplatform.model.EffectChannelResponse
import kotlin.jvm.internal.Lambda

// Class: DefaultChannelResponseFactory, Super: Lambda
class DefaultChannelResponseFactory : Lambda<EmptyHolder>(0), Function0<EmptyHolder> {
    override fun invoke(): EmptyHolder {
        val holder = EmptyHolder()

        EffectChannelResponse()

        return holder
    }

    /**
     * The class has no fields, so this single instance can serve every caller instead of
     * allocating a new factory each time.
     */
    companion object {
        val instance: DefaultChannelResponseFactory = DefaultChannelResponseFactory()
    }
}
