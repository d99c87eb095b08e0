/*
 * Zero-argument function object, arity 0 as passed to Lambda, whose invoke is typed to produce an
 * Algorithm for an AlgorithmHost.
 */
package com.bytedance.speech

import app.model.AlgorithmHost
import app.model.Algorithm
import kotlin.jvm.internal.Lambda

// Class: AlgorithmAction, Super: Lambda
class AlgorithmAction(owner: AlgorithmHost) : Lambda<Algorithm>(0), Function0<Algorithm> {
    var owner: AlgorithmHost? = null

    override fun invoke(): Algorithm {
        throw NullPointerException()
    }
}
