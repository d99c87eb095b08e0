package com.bytedance.speech

import app.net.FlagHolder
import app.net.FlaggedHolder

/**
 * Applies the Boolean fixed at construction to a FlagHolder's enabled flag. It casts the holder to
 * FlaggedHolder first, so a holder of any other type throws ClassCastException.
 */
internal class FlagAssigner(val enabled: Boolean) : Function1<FlagHolder, Unit> {
    override fun invoke(p1: FlagHolder) {
        return applyFlag(p1)
    }

    fun applyFlag(holder: FlagHolder) {
        (holder as FlaggedHolder).enabled = this@FlagAssigner.enabled
    }
}
