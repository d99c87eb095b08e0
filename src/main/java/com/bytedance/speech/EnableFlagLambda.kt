/*
 * Invoking sets the holder's committed store to true; repeated calls change nothing further.
 */
package com.bytedance.speech

import app.model.CacheEditor

internal class EnableFlagLambda(val holder: CacheEditor, val index: Int) : Function0<Unit> {
    override fun invoke() {
        this.holder.committed.store = true
    }
}
