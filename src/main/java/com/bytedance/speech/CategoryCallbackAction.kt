/*
 * Zero-argument Unit action that keeps the TaskCallback passed at construction as a read-only
 * property, alongside a nullable NoArgTask reference.
 */
package com.bytedance.speech

import app.model.NoArgTask
import app.model.TaskCallback
import kotlin.jvm.internal.Lambda

// Class: CategoryCallbackAction, Super: Lambda
class CategoryCallbackAction(owner: NoArgTask, val callback: TaskCallback) : Lambda<Unit>(0), Function0<Unit> {
    var owner: NoArgTask? = null

    override fun invoke() {
        throw NullPointerException()
    }
}
