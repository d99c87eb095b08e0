/*
 * Binds a CheckTaskBase to one CategoryPageModel as a no-argument callback; invoke forwards to
 * execute, so the page model is fixed when the action is built rather than passed at call time.
 */
package com.bytedance.speech

import com.ss.ugc.effectplatform.model.CategoryPageModel

class CategoryPageAction(val provider: app.net.CheckTaskBase, val pageModel: CategoryPageModel) : Function0<Unit> {
    override fun invoke() {
        return execute()
    }

    fun execute() {
        throw NullPointerException()
    }
}
