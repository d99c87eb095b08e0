/*
 * Maps a captured Encoding to the java.nio Charset used for it.
 */
package com.bytedance.speech

import java.nio.charset.Charset
import kotlin.jvm.internal.Lambda

// Class: EncodingCharsetProvider, Super: Lambda
class EncodingCharsetProvider(val encoding: Encoding) : Lambda<Charset>(0), Function0<Charset> {
    override fun invoke(): Charset {
        // Only Encoding.Ascii gives US-ASCII; every other Encoding value falls to else and gives
        // UTF-8.
        return when (encoding) {
            Encoding.Ascii -> Charsets.US_ASCII
            else -> Charsets.UTF_8
        }
    }
}
