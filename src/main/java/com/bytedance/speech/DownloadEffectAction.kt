/*
 * Zero-argument Unit action over a BaseTaskL that carries one ProviderEffect, fixed at
 * construction, as a read-only property.
 */
package com.bytedance.speech

import app.model.BaseTaskL
import com.ss.ugc.effectplatform.model.ProviderEffect
import kotlin.jvm.internal.Lambda

// Class: DownloadEffectAction, Super: Lambda
class DownloadEffectAction(owner: BaseTaskL, val effect: ProviderEffect) : Lambda<Unit>(0), Function0<Unit> {
    var owner: BaseTaskL? = null

    override fun invoke() {
        throw NullPointerException()
    }
}
