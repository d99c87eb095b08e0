/*
 * Holds a ScopeHolder and a HashMap with unchecked key and value types, both captured at
 * construction; invoke forwards to execute.
 */
package com.bytedance.speech

class ScopedParamsAction(val scope: app.net.ScopeHolder, val params: HashMap<*, *>) : Function0<Unit> {
    override fun invoke() {
        return execute()
    }

    fun execute() {
        throw NullPointerException()
    }
}
