package com.bytedance.speech

import app.model.BaseTaskE

internal class ResumeLambda(target: BaseTaskE, val payload: Any) : Function0<Unit> {
    /**
     * Stays null until assigned; the payload is kept, the target is not.
     */
    var target: BaseTaskE? = null

    // The target is never captured, so invoking always fails.
    override fun invoke() {
        throw NullPointerException()
    }
}
