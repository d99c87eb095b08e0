/*
 * String-to-string function over a NameSource; invoke passes its argument unchanged to transform,
 * so calling it as a function or calling transform directly takes the same path.
 */
package com.bytedance.speech

import app.net.NameSource

class StringTransformer(val owner: NameSource) : Function1<String, String> {
    override fun invoke(p1: String): String {
        return transform(p1)
    }

    fun transform(text: String): String {
        throw NullPointerException()
    }
}
