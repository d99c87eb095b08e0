/*
 * Stateless predicate that accepts a string only if it contains at least one non-whitespace
 * character, so "" and "   " give false.
 */
package com.bytedance.speech

object NonBlankFilter : Function1<String, Boolean> {

    override fun invoke(p1: String): Boolean {
        return isNotBlank(p1)
    }

    fun isNotBlank(text: String): Boolean {
        return text.isNotBlank()
    }
}
