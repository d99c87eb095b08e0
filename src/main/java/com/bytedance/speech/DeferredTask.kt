/*
 * Zero-argument Unit action tied to a BaseResourceTaskC, with arity 0 set through its Lambda
 * superclass.
 */
package com.bytedance.speech

import app.model.BaseResourceTaskC
import kotlin.jvm.internal.Lambda

// Class: DeferredTask, Super: Lambda
class DeferredTask(owner: BaseResourceTaskC) : Lambda<Unit>(0), Function0<Unit> {
    var owner: BaseResourceTaskC? = null

    override fun invoke() {
        throw NullPointerException()
    }
}
