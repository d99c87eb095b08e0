/*
 * Zero-argument supplier typed to yield an AlgorithmBundle, keeping the AlgorithmOwner it was
 * built with.
 */
package com.bytedance.speech

class AlgorithmBundleSupplier(val owner: app.net.AlgorithmOwner) : Function0<app.net.AlgorithmBundle> {
    override fun invoke(): app.net.AlgorithmBundle = throw NullPointerException()
}
