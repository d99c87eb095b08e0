/*
 * Holds a growable byte buffer with a position counter and writes the shortest decimal text of a
 * double into it. formatDouble scales the mantissa and its two rounding neighbours by a
 * power-of-ten table entry through roundedMultiplyShift, picks a decimal candidate that lies
 * between the neighbours, and passes it to formatScientific. That method lays the digits out in
 * fixed, leading-zero or exponent form through the append helpers and trimTrailingZeros. The
 * buffer must exist first, from the kind 1 or kind 2 constructors, or every append throws
 * NullPointerException.
 */
package com.ralnevan.lite.format

import math.DoubleMath

class DoubleFormatter {

    @JvmField
    val type: Int

    /**
     * The position counter is shared by all writers: writeBytes treats it as the next free index
     * and adds the length, while appendDigit and appendByte advance it before storing, so
     * afterwards it names the last byte written.
     */
    @JvmField
    var xmOpCode = 0

    @JvmField
    var buffer: ByteArray? = null

    constructor(code: Int, s: Throwable) {
        type = 0
        xmOpCode = code
        s.message
    }

    constructor(xmOpCode: Int, attempts: Int) {
        type = 0
        this.xmOpCode = xmOpCode
    }

    constructor(buffer: ByteArray?) {
        this.type = 0
        this.xmOpCode = 204
        this.buffer = buffer
    }

    /**
     * Kind 2 allocates a buffer of capacity bytes and rejects a negative capacity; any other kind
     * stores capacity as the starting position instead.
     */
    constructor(sizeCheck: Byte, capacity: Int, kind: Int) {
        this.type = kind
        when (kind) {
            2 -> {
                if (capacity >= 0) {
                    buffer = ByteArray(capacity)
                } else {
                    throw IllegalArgumentException(
                        "Negative initial size: $capacity"
                    )
                }
            }
            else -> {
                this.xmOpCode = capacity
            }
        }
    }

    /**
     * Kind 1 gets a 24-byte buffer at position 0; kind 3 starts at -1, so the first appended byte
     * would land at index 0; other kinds start at 0 with no buffer.
     */
    constructor(kind: Int, marker: Byte) {
        this.type = kind
        when (kind) {
            1 -> {
                this.buffer = ByteArray(24)
            }
            3 -> {
                this.xmOpCode = -1
            }
            else -> this.xmOpCode = 0
        }
    }

    /**
     * Copies bytes from offset until offset + length to the current position and advances it by
     * length, growing the buffer first when needed.
     */
    fun writeBytes(offset: Int, length: Int, bytes: ByteArray) {
        if (offset < 0 || offset > bytes.size || length < 0 || offset + length - bytes.size > 0) {
            throw IndexOutOfBoundsException()
        } else {
            // Sizes are compared as differences against zero so the checks still hold once sums
            // pass Int.MAX_VALUE. A 24-byte buffer at position 20 writing 10 bytes needs 30;
            // doubling gives 48, so the array is copied to 48 bytes.
            val newMinCap = xmOpCode + length
            if (newMinCap - buffer!!.size > 0) {
                val oldCap = buffer!!.size
                var newCap = oldCap shl 1
                if (newCap - newMinCap < 0) {
                    newCap = newMinCap
                }
                // Stay below the largest array size the VM can allocate
                if (newCap - 2147483639 > 0) {
                    // A negative minimum means the position plus the length overflowed, which
                    // throws IllegalStateException.
                    if (newMinCap < 0) {
                        throw IllegalStateException("out of memory!")
                    }
                    if (newMinCap > 2147483639) {
                        newCap = Int.MAX_VALUE
                    } else {
                        newCap = 2147483639
                    }
                }
                buffer = buffer!!.copyOf(newCap)
            }
            bytes.copyInto(buffer!!, xmOpCode, offset, offset + length)
            xmOpCode += length
        }
    }

    fun formatScientific(firstDigit: Int, mantissa: Long) {
        // The digit count is estimated from the mantissa's bit length and raised by one when the
        // mantissa reaches the table entry for that count; the mantissa is then scaled by the
        // entry at 17 - numDecDigits and split into the groups upperHi, upperLo and lower.
        var numDecDigits =
            ((64 - java.lang.Long.numberOfLeadingZeros(mantissa)) * 661971961083L shr 41).toInt()
        val decDigitScale = DoubleMath.decDigitScale
        if (mantissa >= decDigitScale[numDecDigits]) {
            numDecDigits++
        }
        val r = mantissa * decDigitScale[17 - numDecDigits]
        // eShift places the decimal point: 1 to 7 gives plain fixed point, -2 to 0 gives a leading
        // 0. followed by -eShift zeros, and anything else writes an exponent of eShift - 1.
        var eShift = firstDigit + numDecDigits
        val upper = DoubleMath.multiplyHigh(r, 193428131138340668L) ushr 20
        val lower = (r - 100000000L * upper).toInt()
        val upperHi = (1441151881L * upper ushr 57).toInt() // Division by 10^8
        val upperLo = (upper - 100000000 * upperHi).toInt() // Remainder mod 10^8
        var i = 1
        if (eShift > 0 && eShift <= 7) { // Fixed-Point format
            appendDigit(upperHi)
            var v1 = (DoubleMath.multiplyHigh((upperLo + 1).toLong() shl 28, 193428131138340668L) ushr 20).toInt() - 1
            while (i < eShift) {
                val t = v1 * 10
                appendDigit(t ushr 28)
                v1 = t and 0xfffffff
                i++
            }
            appendByte('.'.code) // Decimal point
            while (i <= 8) {
                val t = v1 * 10
                appendDigit(t ushr 28)
                v1 = t and 0xfffffff
                i++
            }
            trimTrailingZeros(lower)
            return
        }
        // With eShift -1 the output starts 0.0 before the digits, and with 0 it starts 0.
        // directly.
        if (eShift > -3 && eShift <= 0) { // Small number, fixed format with leading zeros
            appendDigit(0) // Leading zero
            appendByte('.'.code) // Decimal point
            while (eShift < 0) { // Emit more leading zeroes if needed
                appendDigit(0)
                ++eShift
            }
            appendDigit(upperHi)
            appendDigits(upperLo)
            trimTrailingZeros(lower)
            return
        }
        // Scientific format
        appendDigit(upperHi)
        appendByte('.'.code) // Decimal point
        appendDigits(upperLo)
        trimTrailingZeros(lower)
        // eShift 9 writes E8, and eShift -5 writes E-6.
        var v1 = eShift - 1
        appendByte('E'.code)
        if (v1 < 0) {
            appendByte('-'.code) // Negative exponent
            v1 = -v1 // Make positive
        }
        if (v1 < 10) { // Single-digit exponent
            appendDigit(v1)
        } else {
            // For 308, 308 * 1311 ushr 17 is 3, leaving 8, and 8 * 103 ushr 10 is 0, so 3, 0 and 8
            // are written; for 45 the tens digit is 4 and the units digit 5.
            if (v1 >= 100) { // Hundreds digit
                val hundreds = v1 * 1311 ushr 17
                appendDigit(hundreds)
                v1 -= hundreds * 100
            }
            i = (v1 * 103 ushr 10)
            appendDigit(i) // v / 10^1 % 10
            appendDigit(v1 - i * 10)
        }
    }

    /**
     * mantissaB is four times mantissaA, with mantissaC two steps above it and mantissaLow two
     * steps below, or one step at the power-of-two mantissa. The low bit of mantissaA is added
     * before each bound comparison, so an odd mantissa turns them into strict comparisons.
     */
    fun formatDouble(doubleExponent: Int, firstDigit: Int, mantissaA: Long) {
        val isEven = (mantissaA.toInt()) and 1
        val mantissaB = mantissaA shl 2
        val mantissaC = mantissaB + 2
        val mantissaBIsShift = mantissaA == 4503599627370496L && doubleExponent != -1074 // 2^52, not the smallest exponent
        val mantissaLow: Long
        val scaledExponent: Long
        if (!mantissaBIsShift) {
            mantissaLow = mantissaB - 2
            scaledExponent = doubleExponent * 661971961083L
        } else {
            mantissaLow = mantissaB - 1 // Lower neighbour is closer at a power of two
            scaledExponent = doubleExponent * 661971961083L + -274743187321L
        }
        // k is the decimal exponent estimate, and k2 the left shift that aligns the three
        // mantissas with the table pair at index (k + 324) * 2 and its odd neighbour.
        val k = (scaledExponent shr 41).toInt()
        val k2 = (-k * 913124641741L shr 38).toInt() + doubleExponent + 2
        val doublePowerOf10Consts = DoubleMath.doublePowerOf10Consts
        val index = k + 324 shl 1
        val doublePowerOf10coeffA = doublePowerOf10Consts[index]
        val doublePowerOf10coeffB = doublePowerOf10Consts[index or 1]
        val l =
            roundedMultiplyShift(
                doublePowerOf10coeffA,
                doublePowerOf10coeffB,
                mantissaB shl k2
            )
        val lowerBound =
            roundedMultiplyShift(
                doublePowerOf10coeffA,
                doublePowerOf10coeffB,
                mantissaLow shl k2
            )
        val upperBound =
            roundedMultiplyShift(
                doublePowerOf10coeffA,
                doublePowerOf10coeffB,
                mantissaC shl k2
            )

        // The scaled values carry two extra low bits, so l shr 2 is the truncated candidate, and
        // candidates are shifted back left by 2 before they are compared with the bounds.
        val lQuarted = (l shr 2)

        // With three or more digits, the candidate is first rounded down to a multiple of 10 and
        // its next multiple is tried; if exactly one of them fits, it is written with fewer
        // digits.
        if (lQuarted >= 100L) { // Try one decimal digit less
            val down10 = DoubleMath.multiplyHigh(lQuarted, 1844674407370955168L) * 10L
            val up10 = down10 + 10L
            val downInside = lowerBound + isEven <= down10 shl 2
            val upInside = (up10 shl 2) + isEven <= upperBound
            if (downInside != upInside) {
                formatScientific(k, if (downInside) down10 else up10)
                return
            }
        }
        val up = lQuarted + 1L
        val downInside = lowerBound + isEven <= lQuarted shl 2
        val upInside = (up shl 2) + isEven <= upperBound
        // Otherwise the truncated candidate or the next integer is written when exactly one of
        // them fits.
        if (downInside != upInside) {
            formatScientific(k + firstDigit, if (downInside) lQuarted else up)
            return
        }
        // Both candidates are inside: pick the closer one, ties to even
        val diff = l - (lQuarted + up shl 1)
        formatScientific(
            k + firstDigit,
            if (diff >= 0L && (diff != 0L || (lQuarted and 1L) != 0L)) up else lQuarted
        )
    }

    /**
     * Writes exactly eight digits of v, zero-padded, taking one digit per step from the top of a
     * 28-bit fixed-point fraction.
     */
    fun appendDigits(v: Int) {
        var rest = (DoubleMath.multiplyHigh((v + 1).toLong() shl 28, 193428131138340668L) ushr 20).toInt() - 1
        for (n in 0 until 8) {
            val t = rest * 10
            appendDigit(t ushr 28)
            rest = t and 0xfffffff
        }
    }

    fun appendDigit(num: Int) {
        ++xmOpCode
        buffer!![xmOpCode] = (num + '0'.code).toByte()
    }

    fun appendByte(num: Int) {
        ++xmOpCode
        buffer!![xmOpCode] = num.toByte()
    }

    /**
     * Appends the eight digits of v0 when it is non-zero, then steps the position back over
     * trailing zero bytes; if it stops on the point, one zero is kept, so 1.00000000 ends as 1.0.
     */
    fun trimTrailingZeros(v0: Int) {
        if (v0 != 0) {
            appendDigits(v0)
        }
        while (buffer!![xmOpCode] == '0'.code.toByte()) {
            --xmOpCode
        }
        if (buffer!![xmOpCode] == '.'.code.toByte()) {
            ++xmOpCode // Keep one zero for 0.0
        }
    }

    /**
     * Kind 2 decodes bytes 0 until xmOpCode as UTF-8, and kind 3 shows only the position counter.
     */
    override fun toString(): String {
        return when (type) {
            2 -> String(buffer!!, 0, xmOpCode)
            3 -> "CommonResponse{xmOpCode=" + xmOpCode + '}'
            else -> super.toString()
        }
    }

    companion object {
        // High part of the product; the lowest bit marks a non-zero remainder
        @JvmStatic
        fun roundedMultiplyShift(
            whole: Long,
            xFix: Long,
            yFix: Long
        ): Long {
            val high = DoubleMath.multiplyHigh(xFix, yFix)
            val wholeHigh = DoubleMath.multiplyHigh(whole, yFix)
            val middle = (whole * yFix ushr 1) + high
            // The OR sets the lowest bit exactly when the low 63 bits of middle are non-zero:
            // adding Long.MAX_VALUE to 0 leaves the top bit clear, while any value from 1 upward
            // carries into it.
            return (wholeHigh + (middle ushr 63)) or ((middle and Long.MAX_VALUE) + Long.MAX_VALUE ushr 63)
        }

    }
}
