/*
 * One-argument action, arity 1, that copies the captured enabled flag onto the CallbackHolder it
 * is given.
 */
package com.bytedance.speech

import app.model.CallbackHolder
import app.model.EnabledHolder
import kotlin.jvm.internal.Lambda

// Class: EnabledSetter, Super: Lambda
class EnabledSetter(val enabled: Boolean) : Lambda<Unit>(1), (CallbackHolder) -> Unit {
    /**
     * The holder must be an EnabledHolder, because the as cast throws ClassCastException for any
     * other type.
     */
    override fun invoke(holder: CallbackHolder) {
        val value = enabled

        (holder as EnabledHolder).enabled = value
    }
}
