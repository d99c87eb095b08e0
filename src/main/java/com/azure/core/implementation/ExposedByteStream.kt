package com.azure.core.implementation

import java.io.ByteArrayOutputStream
import java.nio.charset.Charset

/**
 * Extension of ByteArrayOutputStream which directly exposes underlying array.
 *
 */
class ExposedByteStream : ByteArrayOutputStream {
    private val BYTE_ARRAY = 0
    private val BYTE_BUFFER = 1

    @JvmField
    val mode: Int

    /**
     * Create new instance without specifying estimated size.
     */
    constructor() : super() {
        // Without a size, BYTE_ARRAY mode skips super.close and reads buf directly in toByteArray
        // and toString.
        mode = BYTE_ARRAY
    }

    /**
     * Create new instance with the buffer capable of holding a number of bytes indicated by the size argument.
     *
     * @param size The initial size of the internal buffer.
     */
    constructor(size: Int) : super(size) {
        mode = BYTE_BUFFER
    }

    /**
     * Exposes underlying byte array.
     *
     * @return Underlying byte array.
     */
    val buffer: ByteArray
        get() = buf

    private fun cleanUp() {}

    /**
     * Closes the stream; a stream created without a size does nothing here.
     */
    override fun close() {
        when (mode) {
            BYTE_ARRAY -> {}
            else -> super.close()
        }
    }

    /**
     * To byte array.
     *
     * @return the byte[]
     */
    override fun toByteArray(): ByteArray {
        return when (mode) {
            // Copies only the count bytes written, so later writes do not show in the result.
            BYTE_ARRAY -> buf.copyOf(count)
            else -> super.toByteArray()
        }
    }

    /**
     * To string.
     *
     * @param charset Target charset.
     * @return Decoded string.
     */
    override fun toString(charset: Charset): String {
        return when (mode) {
            BYTE_ARRAY -> String(buf, 0, count, charset)
            else -> super.toString(charset)
        }
    }

}
