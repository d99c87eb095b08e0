/*
 * Zero-argument Unit action over a BaseResourceTaskC that carries a HashMap of unspecified key and
 * value types as its read-only cache property.
 */
package com.bytedance.speech

import app.model.BaseResourceTaskC
import kotlin.jvm.internal.Lambda

// Class: DeferredTaskWithCache, Super: Lambda
class DeferredTaskWithCache(owner: BaseResourceTaskC, val cache: HashMap<*, *>) : Lambda<Unit>(0), Function0<Unit> {
    var owner: BaseResourceTaskC? = null

    override fun invoke() {
        throw NullPointerException()
    }
}
