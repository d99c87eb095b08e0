/*
 * Adapts a Runnable to a Kotlin () -> Unit; invoking runs it synchronously on the caller's thread.
 */
package com.bytedance.speech

import kotlin.jvm.internal.Lambda

class RunnableWrapper(@JvmField val runnable: Runnable) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        runRunnable()
    }

    fun runRunnable() {
        runnable.run()
    }
}
