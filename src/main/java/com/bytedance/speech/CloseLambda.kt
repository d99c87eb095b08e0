package com.bytedance.speech

import app.model.BaseResourceTaskB

internal class CloseLambda(target: BaseResourceTaskB) : Function0<Unit> {
    /**
     * Starts null; nothing in this class ever assigns the target.
     */
    var target: BaseResourceTaskB? = null

    // The target is never captured, so invoking always fails.
    override fun invoke() {
        throw NullPointerException()
    }
}
