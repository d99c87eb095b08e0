package com.bytedance.speech

import app.model.BaseResourceTaskG

internal class ReleaseAction(target: BaseResourceTaskG) : Function0<Unit> {
    /**
     * Starts null and is never set by this class itself.
     */
    var target: BaseResourceTaskG? = null

    // The target is never captured, so invoking always fails.
    override fun invoke() {
        throw NullPointerException()
    }
}
