package com.bytedance.speech

import app.model.ResourceTarget
import app.model.TaskOptions

internal class ConfigureAction(target: ResourceTarget, options: TaskOptions) : Function0<Unit> {
    /**
     * Both fields stay null until a caller assigns them after construction.
     */
    var target: ResourceTarget? = null
    var options: TaskOptions? = null

    // Neither argument is captured, so invoking always fails.
    override fun invoke() {
        throw NullPointerException()
    }
}
