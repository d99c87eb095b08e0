package com.bytedance.speech

import app.model.ResourceTarget

internal class StopAction(target: ResourceTarget) : Function0<Unit> {
    /**
     * Starts null; the constructor argument is not stored anywhere.
     */
    var target: ResourceTarget? = null

    // The target is never captured, so invoking always fails.
    override fun invoke() {
        throw NullPointerException()
    }
}
