package com.bytedance.speech

import app.model.BaseTaskE
import app.model.TaskConfig

internal class PauseLambda(target: BaseTaskE, val config: TaskConfig) : Function0<Unit> {
    /**
     * Stays null until assigned; only config is kept as a property.
     */
    var target: BaseTaskE? = null

    // The target is never captured, so invoking always fails.
    override fun invoke() {
        throw NullPointerException()
    }
}
