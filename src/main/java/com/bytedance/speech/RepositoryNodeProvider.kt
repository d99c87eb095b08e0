/*
 * Zero-argument function object typed to yield a RepositoryNode, keeping a nullable, reassignable
 * AlgorithmHost reference in owner.
 */
package com.bytedance.speech

import app.model.AlgorithmHost
import app.model.RepositoryNode
import kotlin.jvm.internal.Lambda

// Class: RepositoryNodeProvider, Super: Lambda
class RepositoryNodeProvider(owner: AlgorithmHost) : Lambda<RepositoryNode>(0), Function0<RepositoryNode> {
    var owner: AlgorithmHost? = null

    override fun invoke(): RepositoryNode {
        throw NullPointerException()
    }
}
