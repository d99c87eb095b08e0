package app.model

import com.bytedance.speech.k1_2
import com.bytedance.speech.y5
import java.nio.charset.Charset

/**
 * Reads lines of text from an [InputSource].
 */
class LineReader(
    val input: InputSource,
    val encoding: k1_2
) : IoAction {
    /**
     * Fixed 8192-byte buffer. execute sets it to null, after which readLine always returns null.
     */
    var buffer: ByteArray? = null
    var end = 0
    /**
     * Unread bytes are buf[start until end]. start >= end means the buffer must be refilled before
     * scanning.
     */
    var start = 0

    /**
     * Reads the next line of text from the input.
     *
     * @return the line without its line terminator. Will return null if out of data.
     */
    fun readLine(): String? {
        val buf = buffer ?: return null
        // Refill the buffer once it has been consumed
        if (start >= end) {
            val bytes = input.read(buf.size, buf)
            if (bytes <= 0) {
                // No more data
                return null
            }
            start = 0
            end = bytes
        }

        // Does the current buffer contain the entire line?
        var i = start
        while (i < end) {
            if (buf[i] == LF) {
                // An LF at start yields an empty line. Testing i == start first keeps buf[i - 1]
                // from reaching a byte before this line.
                val endPos = if (i == start) i else if (buf[i - 1] == CR) i - 1 else i
                val line = String(buf, start, endPos - start, y5.a(encoding).invoke() as Charset)
                start = i + 1
                return line
            }
            i++
        }

        // OK, we need to do this the slower way because we do not have the entire
        // line in memory.
        val lineBuilder = LineBuffer(end - start + 80, this)

        // Start by copying what is available
        lineBuilder.append(start, end - start, buf)
        // Marks the buffer consumed, so if a read below fails the next call sees start >= end and
        // refills.
        end = -1

        // Now continue copying data
        while (true) {
            val buf1 = buffer
                ?: throw Exception("buf is null!")
            val bytes = input.read(buf1.size, buf1)
            if (bytes <= 0) {
                // No more data; return what has been collected
                return lineBuilder.toString()
            }
            start = 0
            end = bytes

            // Now scan for LF
            i = 0
            while (i < end) {
                if (buf1[i] == LF) {
                    if (i != start) {
                        lineBuilder.append(start, i - start, buf1)
                    }
                    start = i + 1
                    return lineBuilder.toString().removeSuffix("\r")
                }
                i++
            }

            // Still nothing. Copy what we have and continue.
            lineBuilder.append(start, end - start, buf1)
            end = -1
        }
    }

    /**
     * Closes the input and drops the buffer; later readLine calls return null.
     */
    override fun execute() {
        input.close()
        buffer = null
    }

    companion object {
        /**
         * Carriage Return byte value.
         */
        @JvmField
        var CR = 0x0D.toByte()

        /**
         * Line feed byte value.
         */
        @JvmField
        var LF = 0x0A.toByte()
    }

    init {
        buffer = ByteArray(8192)
        // Only Ascii is accepted, so each byte is one character and LF can be matched byte by
        // byte.
        if (encoding != k1_2.Ascii) throw IllegalArgumentException("Unsupported encoding!")
    }
}
