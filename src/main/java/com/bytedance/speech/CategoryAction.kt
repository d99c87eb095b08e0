/*
 * Zero-argument Unit-returning function object tied to a NoArgTask, with Lambda arity 0 matching
 * Function0.
 */
package com.bytedance.speech

import app.model.NoArgTask
import kotlin.jvm.internal.Lambda

// Class: CategoryAction, Super: Lambda
class CategoryAction(owner: NoArgTask) : Lambda<Unit>(0), Function0<Unit> {
    var owner: NoArgTask? = null

    override fun invoke() {
        throw NullPointerException()
    }
}
