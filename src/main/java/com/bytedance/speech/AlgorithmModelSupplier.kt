/*
 * Zero-argument supplier typed to yield an AlgorithmModelSource, keeping the AlgorithmOwner it was
 * given.
 */
package com.bytedance.speech

class AlgorithmModelSupplier(val owner: app.net.AlgorithmOwner) : Function0<app.net.AlgorithmModelSource> {
    override fun invoke(): app.net.AlgorithmModelSource = throw NullPointerException()
}
