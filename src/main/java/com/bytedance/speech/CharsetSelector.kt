/*
 * Maps a CharsetKind to a JVM Charset on each call: Ascii yields US-ASCII, and every other kind
 * falls back to UTF-8.
 */
package com.bytedance.speech

import java.nio.charset.Charset

class CharsetSelector(val charsetKind: CharsetKind) : Function0<Charset> {

    override fun invoke(): Charset = when (charsetKind) {
        CharsetKind.Ascii -> Charsets.US_ASCII
        else -> Charsets.UTF_8
    }
}
