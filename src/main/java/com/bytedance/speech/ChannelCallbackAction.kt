/*
 * Zero-argument Unit action over a BaseResourceTaskD that holds a TaskCallback fixed at
 * construction; the owner field is separate, mutable and nullable.
 */
package com.bytedance.speech

import app.model.BaseResourceTaskD
import app.model.TaskCallback
import kotlin.jvm.internal.Lambda

// Class: ChannelCallbackAction, Super: Lambda
class ChannelCallbackAction(owner: BaseResourceTaskD, val callback: TaskCallback) : Lambda<Unit>(0), Function0<Unit> {
    var owner: BaseResourceTaskD? = null

    override fun invoke() {
        throw NullPointerException()
    }
}
