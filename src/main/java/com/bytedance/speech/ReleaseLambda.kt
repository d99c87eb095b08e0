package com.bytedance.speech

import app.model.BaseTask

/**
 * Invoking only reads the resource's runtime class and changes no state.
 */
internal class ReleaseLambda(val resource: BaseTask) : Function0<Unit> {
    // Only dereferences the resource.
    override fun invoke() { resource.javaClass }
}
