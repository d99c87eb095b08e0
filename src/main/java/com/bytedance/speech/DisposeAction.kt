package com.bytedance.speech

import app.model.BaseResourceTaskG

internal class DisposeAction(target: BaseResourceTaskG) : Function0<Unit> {
    /**
     * Stays null unless outside code assigns it after construction.
     */
    var target: BaseResourceTaskG? = null

    // The target is never captured, so invoking always fails.
    override fun invoke() {
        throw NullPointerException()
    }
}
