/*
 * Zero-argument supplier typed to yield an AlgorithmCache, keeping the AlgorithmOwner passed at
 * construction.
 */
package com.bytedance.speech

class AlgorithmCacheSupplier(val owner: app.net.AlgorithmOwner) : Function0<app.net.AlgorithmCache> {
    override fun invoke(): app.net.AlgorithmCache = throw NullPointerException()
}
