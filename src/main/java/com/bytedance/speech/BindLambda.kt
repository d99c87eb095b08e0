package com.bytedance.speech

import app.model.BaseResourceTaskA
import app.model.TaskConfig

internal class BindLambda(target: BaseResourceTaskA, val config: TaskConfig) : Function0<Unit> {
    /**
     * Stays null until assigned; only config is retained from construction.
     */
    var target: BaseResourceTaskA? = null

    // The target is never captured, so invoking always fails.
    override fun invoke() {
        throw NullPointerException()
    }
}
