package com.bytedance.speech

import app.model.BaseResourceTaskA

internal class BatchLambda(target: BaseResourceTaskA, val items: List<*>) : Function0<Unit> {
    /**
     * Stays null until assigned; the items list is held by reference.
     */
    var target: BaseResourceTaskA? = null

    // The target is never captured, so invoking always fails.
    override fun invoke() {
        throw NullPointerException()
    }
}
