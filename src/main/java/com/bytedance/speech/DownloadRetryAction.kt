/*
 * Zero-argument Unit action over a BaseTaskL carrying a retry count and a timeout in milliseconds
 * as read-only properties.
 */
package com.bytedance.speech

import app.model.BaseTaskL
import kotlin.jvm.internal.Lambda

// Class: DownloadRetryAction, Super: Lambda
class DownloadRetryAction(owner: BaseTaskL, val retryCount: Int, val timeoutMillis: Long) : Lambda<Unit>(0), Function0<Unit> {
    var owner: BaseTaskL? = null

    override fun invoke() {
        throw NullPointerException()
    }
}
