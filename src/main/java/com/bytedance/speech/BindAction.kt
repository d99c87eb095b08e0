package com.bytedance.speech

import app.model.ResourceTarget
import app.model.TaskConfig

internal class BindAction(target: ResourceTarget, val config: TaskConfig) : Function0<Unit> {
    /**
     * Stays null until assigned; the config argument is the only one kept.
     */
    var target: ResourceTarget? = null

    // The target is never captured, so invoking always fails.
    override fun invoke() {
        throw NullPointerException()
    }
}
