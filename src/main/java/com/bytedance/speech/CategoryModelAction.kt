/*
 * Zero-argument Unit action pairing a NoArgTask reference with a CategoryPageModel captured at
 * construction and exposed as a read-only property.
 */
package com.bytedance.speech

import app.model.NoArgTask
import com.ss.ugc.effectplatform.model.CategoryPageModel
import kotlin.jvm.internal.Lambda

// Class: CategoryModelAction, Super: Lambda
class CategoryModelAction(owner: NoArgTask, val model: CategoryPageModel) : Lambda<Unit>(0), Function0<Unit> {
    var owner: NoArgTask? = null

    override fun invoke() {
        throw NullPointerException()
    }
}
