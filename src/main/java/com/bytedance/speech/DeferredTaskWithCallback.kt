/*
 * Zero-argument Unit action over a BaseResourceTaskC, holding the TaskCallback given at
 * construction in a read-only property.
 */
package com.bytedance.speech

import app.model.BaseResourceTaskC
import app.model.TaskCallback
import kotlin.jvm.internal.Lambda

// Class: DeferredTaskWithCallback, Super: Lambda
class DeferredTaskWithCallback(owner: BaseResourceTaskC, val callback: TaskCallback) : Lambda<Unit>(0), Function0<Unit> {
    var owner: BaseResourceTaskC? = null

    override fun invoke() {
        throw NullPointerException()
    }
}
