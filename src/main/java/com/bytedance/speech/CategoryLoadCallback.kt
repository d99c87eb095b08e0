/*
 * Zero-argument Unit action over a BaseTaskN, carrying a fixed TaskCallback; its arity of 0 lets
 * it be called wherever a Function0<Unit> is expected.
 */
package com.bytedance.speech

import app.model.BaseTaskN
import app.model.TaskCallback
import kotlin.jvm.internal.Lambda

// Class: CategoryLoadCallback, Super: Lambda
class CategoryLoadCallback(owner: BaseTaskN, val callback: TaskCallback) : Lambda<Unit>(0), Function0<Unit> {
    var owner: BaseTaskN? = null

    override fun invoke() {
        throw NullPointerException()
    }
}
