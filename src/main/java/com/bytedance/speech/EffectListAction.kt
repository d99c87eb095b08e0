package com.bytedance.speech

import app.model.BaseTaskI
import com.ss.ugc.effectplatform.model.net.EffectListResponse

internal class EffectListAction(target: BaseTaskI, val response: EffectListResponse) : Function0<Unit> {
    /**
     * Stays null until assigned; only the response is kept from construction.
     */
    var target: BaseTaskI? = null

    // The target is never captured, so invoking always fails.
    override fun invoke() {
        throw NullPointerException()
    }
}
