/*
 * Zero-argument Unit action tied to a BaseTaskL, with no other captured values.
 */
package com.bytedance.speech

import app.model.BaseTaskL
import kotlin.jvm.internal.Lambda

// Class: DownloadStartAction, Super: Lambda
class DownloadStartAction(owner: BaseTaskL) : Lambda<Unit>(0), Function0<Unit> {
    var owner: BaseTaskL? = null

    override fun invoke() {
        throw NullPointerException()
    }
}
