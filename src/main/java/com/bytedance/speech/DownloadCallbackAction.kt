/*
 * Zero-argument Unit action over a BaseTaskL that keeps its construction-time TaskCallback as a
 * read-only property.
 */
package com.bytedance.speech

import app.model.BaseTaskL
import app.model.TaskCallback
import kotlin.jvm.internal.Lambda

// Class: DownloadCallbackAction, Super: Lambda
class DownloadCallbackAction(owner: BaseTaskL, val callback: TaskCallback) : Lambda<Unit>(0), Function0<Unit> {
    var owner: BaseTaskL? = null

    override fun invoke() {
        throw NullPointerException()
    }
}
