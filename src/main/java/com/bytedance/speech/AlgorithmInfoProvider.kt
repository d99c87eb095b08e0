/*
 * Zero-argument function object typed to yield an AlgorithmInfo; it keeps a nullable, reassignable
 * AlgorithmHost reference in owner, which starts as null.
 */
package com.bytedance.speech

import app.model.AlgorithmHost
import app.model.AlgorithmInfo
import kotlin.jvm.internal.Lambda

// Class: AlgorithmInfoProvider, Super: Lambda
class AlgorithmInfoProvider(owner: AlgorithmHost) : Lambda<AlgorithmInfo>(0), Function0<AlgorithmInfo> {
    var owner: AlgorithmHost? = null

    override fun invoke(): AlgorithmInfo {
        throw NullPointerException()
    }
}
