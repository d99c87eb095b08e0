/*
 * Zero-argument supplier typed to yield an AlgorithmStatus, keeping the AlgorithmOwner passed at
 * construction.
 */
package com.bytedance.speech

class AlgorithmStatusSupplier(val owner: app.net.AlgorithmOwner) : Function0<app.net.AlgorithmStatus> {
    override fun invoke(): app.net.AlgorithmStatus = throw NullPointerException()
}
