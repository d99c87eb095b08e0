/*
 * Supplies the java.nio Charset for a stored Encoding each time it is invoked, as a zero-argument
 * Kotlin function.
 */
package com.bytedance.speech

import java.nio.charset.Charset
import kotlin.jvm.internal.Lambda

class EncodingSupplier(@JvmField val encoding: Encoding) : Lambda<Charset>(0),
    () -> Charset {
    override fun invoke(): Charset {
        val charset: Charset
        // Only Ascii selects US-ASCII; any other Encoding value falls through to UTF-8.
        when (encoding) {
            Encoding.Ascii -> charset = Charsets.US_ASCII
            else -> charset = Charsets.UTF_8
        }

        return charset
    }
}
