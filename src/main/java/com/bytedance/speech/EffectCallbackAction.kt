/*
 * Zero-argument Unit action over a BaseResourceTaskF, holding the TaskCallback passed in at
 * construction as a read-only property.
 */
package com.bytedance.speech

import app.model.BaseResourceTaskF
import app.model.TaskCallback
import kotlin.jvm.internal.Lambda

// Class: EffectCallbackAction, Super: Lambda
class EffectCallbackAction(owner: BaseResourceTaskF, val callback: TaskCallback) : Lambda<Unit>(0), Function0<Unit> {
    var owner: BaseResourceTaskF? = null

    override fun invoke() {
        throw NullPointerException()
    }
}
