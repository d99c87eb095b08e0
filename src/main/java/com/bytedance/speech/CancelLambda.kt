package com.bytedance.speech

import app.model.BaseTaskH

internal class CancelLambda(target: BaseTaskH) : Function0<Unit> {
    /**
     * Stays null until a caller assigns it; construction leaves it unset.
     */
    var target: BaseTaskH? = null

    // The target is never captured, so invoking always fails.
    override fun invoke() {
        throw NullPointerException()
    }
}
