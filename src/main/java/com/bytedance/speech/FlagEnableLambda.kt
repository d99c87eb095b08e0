/*
 * Zero-argument action that, when invoked, sets the flag on the given state's status to true.
 */
package com.bytedance.speech

import net.State
import kotlin.jvm.internal.Lambda

class FlagEnableLambda(@JvmField val state: State, @JvmField val index: Int) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        invokeBody()
    }

    fun invokeBody() {
        state.status.flag = true
    }
}
