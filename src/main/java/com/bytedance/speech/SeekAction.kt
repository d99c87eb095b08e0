package com.bytedance.speech

import app.model.ResourceTarget

internal class SeekAction(target: ResourceTarget, val position: Int, val timestamp: Long) : Function0<Unit> {
    /**
     * Stays null until assigned; position and timestamp are kept as properties.
     */
    var target: ResourceTarget? = null

    // The target is never captured, so invoking always fails.
    override fun invoke() {
        throw NullPointerException()
    }
}
