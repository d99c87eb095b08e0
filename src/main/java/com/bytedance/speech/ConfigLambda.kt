package com.bytedance.speech

import app.model.BaseResourceTaskB
import app.model.TaskConfig

internal class ConfigLambda(target: BaseResourceTaskB, val config: TaskConfig) : Function0<Unit> {
    /**
     * Stays null until assigned; only config is kept from the constructor.
     */
    var target: BaseResourceTaskB? = null

    // The target is never captured, so invoking always fails.
    override fun invoke() {
        throw NullPointerException()
    }
}
