/*
 * Returns a charset chosen by encoding: Ascii gets one constant, every other value the other.
 */
package com.bytedance.speech

import java.nio.charset.Charset
import kotlin.text.c_2

internal class CharsetLambda(val encoding: EncodingType) : Function0<Charset> {
    override fun invoke(): Charset = when (this.encoding) {
        EncodingType.Ascii -> c_2.b
        else -> c_2.a
    }
}
