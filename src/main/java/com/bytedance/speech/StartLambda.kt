package com.bytedance.speech

import app.model.BaseTaskE

internal class StartLambda(target: BaseTaskE) : Function0<Unit> {
    /**
     * Stays null until a caller assigns it; the constructor never sets it.
     */
    var target: BaseTaskE? = null

    // The target is never captured, so invoking always fails.
    override fun invoke() {
        throw NullPointerException()
    }
}
