/*
 * Zero-argument function object typed to yield a RepositoryState, keeping a nullable, reassignable
 * AlgorithmHost reference in owner.
 */
package com.bytedance.speech

import app.model.AlgorithmHost
import app.model.RepositoryState
import kotlin.jvm.internal.Lambda

// Class: RepositoryStateProvider, Super: Lambda
class RepositoryStateProvider(owner: AlgorithmHost) : Lambda<RepositoryState>(0), Function0<RepositoryState> {
    var owner: AlgorithmHost? = null

    override fun invoke(): RepositoryState {
        throw NullPointerException()
    }
}
