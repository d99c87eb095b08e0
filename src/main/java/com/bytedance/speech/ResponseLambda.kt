package com.bytedance.speech

import app.model.BaseResourceTaskB
import com.ss.ugc.effectplatform.model.net.QueryInfoStickerResponse

internal class ResponseLambda(target: BaseResourceTaskB, val response: QueryInfoStickerResponse) : Function0<Unit> {
    /**
     * Stays null until assigned; only the response is retained from the constructor.
     */
    var target: BaseResourceTaskB? = null

    // The target is never captured, so invoking always fails.
    override fun invoke() {
        throw NullPointerException()
    }
}
