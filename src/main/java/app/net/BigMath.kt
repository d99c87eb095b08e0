/*
 * Holds modular inversion for multi-word integers stored as little-endian 32-bit words, along with
 * standalone helpers for text, decimal parsing and error messages. Both inverse routines repack x
 * and m into signed 30-bit limbs. They then run batches of 30 division steps, each batch yielding
 * a 2x2 matrix t that montgomeryReduce applies to f and g and montgomeryMultiply applies to d and
 * e. At the end d is sign-corrected and repacked into z. tryModInverse runs a fixed number of
 * batches, while modInverse can stop early and shrink its working length.
 */
package app.net

import io.reactivex.exceptions.ProtocolViolationException
import numbers.BigDecimalParser
import okio.Buffer
import rx.RxErrorHandler
import java.io.EOFException
import java.math.BigDecimal
import kotlin.math.min

object BigMath {

    // Big-endian UTF-16 bytes followed by a two-byte zero terminator
    fun charsToBytes(chars : CharArray?) : ByteArray {
        // Null and empty input give an empty array with no terminator.
        if (chars == null || chars.size <= 0) return ByteArray(0)
        // Three chars give 8 bytes, and the last two stay zero from allocation.
        val bytes = ByteArray((chars.size + 1) shl 1)
        for (i in chars.indices) {
            bytes[i shl 1] = (chars[i].code ushr 8).toByte()
            bytes[(i shl 1) + 1] = chars[i].code.toByte()
        }
        return bytes
    }

    fun invalidDecimalError(e : RuntimeException, str : String) : NumberFormatException {
        val reason = e.message ?: "Not a valid number representation"
        val length = str.length
        // A 1500-char input shows its first 1000 chars, followed by "(truncated to 1000 chars
        // (from 1500))".
        val value = if (length <= 1000) "\"$str\""
        else String.format("\"%s\" (truncated to %d chars (from %d))", str.substring(0, 1000), 1000, length)
        return NumberFormatException("Value $value can not be deserialized as `java.math.BigDecimal`, reason:  $reason")
    }

    /**
     * Builds the same message as invalidDecimalError, but from the len chars that start at off.
     */
    fun invalidDecimalSliceError(e : RuntimeException, chars : CharArray, off : Int, len : Int) : NumberFormatException {
        val reason = e.message ?: "Not a valid number representation"
        val value = if (len <= 1000) "\"${String(chars, off, len)}\""
        else String.format("\"%s\" (truncated to %d chars (from %d))", String(chars, off, 1000), 1000, len)
        return NumberFormatException("Value $value can not be deserialized as `java.math.BigDecimal`, reason:  $reason")
    }

    /**
     * Adds y into x over len 30-bit limbs. Lower limbs keep 30 bits and pass their carry up, while
     * the top limb keeps the full signed sum. The return value, top limb shr 30, is negative when
     * the sum is negative. For example, x[0] = 0x3fffffff plus y[0] = 1 leaves 0 and carries 1.
     */
    fun addInPlace(x : IntArray, y : IntArray, len : Int) : Int {
        val last = len - 1
        var c = 0

        for (i in 0 until last) {
            c += x[i] + y[i]
            x[i] = c and 0x3fffffff
            c = c shr 30
        }

        c += x[last] + y[last]
        x[last] = c
        return x[last] shr 30
    }

    /**
     * tryModInverse has already written z even when this throws.
     */
    fun requireInverse(m : IntArray, x : IntArray, z : IntArray) {
        if (tryModInverse(m, x, z) == 0) throw ArithmeticException("Inverse does not exist.")
    }

    // Repacks 30-bit limbs into 32-bit words
    fun packWords30To32(xw: IntArray, zw: IntArray, bits : Int) {
        var bitsLeft = bits
        var xwPos = 0
        var acc = 0.toLong()
        var zwPos = 0
        var avail = 0

        while (bitsLeft > 0) {
            // Pulls 30-bit limbs until a whole word, or the final partial word, is available. For
            // bits = 60, word 0 takes limbs 0 and 1, which leaves 28 bits in acc for word 1.
            while (avail < min(32, bitsLeft)) {
                acc = acc or (xw[xwPos].toLong() shl avail)
                avail += 30
                xwPos++
            }
            zw[zwPos] = acc.toInt()
            acc = acc ushr 32
            avail -= 32
            bitsLeft -= 32
            zwPos++
        }
    }

    // Repacks 32-bit words into 30-bit limbs
    fun packWords32To30(xw: IntArray, zw: IntArray, bits : Int) {
        var bitsLeft = bits
        var avail = 0
        var acc = 0.toLong()
        var xwPos = 0
        var zwPos = 0

        while (bitsLeft > 0) {
            // One 32-bit word always covers a 30-bit limb, so a single pull is enough. For bits =
            // 64 this yields three limbs, and the last holds 4 bits.
            if (avail < min(30, bitsLeft)) {
                acc = acc or ((xw[xwPos].toLong() and 0xFFFFFFFFL) shl avail)
                avail += 32
                xwPos++
            }
            zw[zwPos++] = acc.toInt() and 0x3fffffff
            acc = acc ushr 30
            avail -= 30
            bitsLeft -= 30
        }
    }

    /**
     * Any unlisted tc falls back to UNIVERSAL, and tagName(0x80, 3) gives "[CONTEXT 3]".
     */
    fun tagName(tc : Int, tn : Int) : String {
		return when(tc) {
            0x00 -> "[UNIVERSAL "
            0x40 -> "[APPLICATION "
            0x80 -> "[CONTEXT "
            0xC0 -> "[PRIVATE "
			else -> "[UNIVERSAL "
        } + tn + "]"
	}

    /**
     * Inspects a copy of at most 64 bytes, so source is not consumed, and decodes up to 16 code
     * points. Empty input or an early end counts as printable, while any control character that is
     * not whitespace fails the check.
     */
    fun isPrintableText(source : Buffer) : Boolean {
        return try {
            val prefix = Buffer()
            source.copyTo(prefix, 0L, min(source.size, 64L))
            for (i in 0 until 16) {
                if (prefix.exhausted()) return true
                val c = prefix.readUtf8CodePoint()
                if (Character.isISOControl(c) && !Character.isWhitespace(c)) {
                    return false
                }
            }
            true
        } catch (e: EOFException) {
            false
        }
    }

    /**
     * str1 must be the same length as str2 or one char longer, so "abc" and "xy" give "axbyc".
     */
    fun interleave(str1 : String, str2 : String) : String {
        val diff = str1.length - str2.length
        if (diff < 0 || diff > 1) throw IllegalArgumentException("Invalid input received")

        val result = StringBuilder(str1.length + str2.length)
        str1.forEachIndexed { index, c ->
            result.append(c)
            if (index < str2.length) {
                result.append(str2[index])
            }
        }

        return result.toString()
    }

    // Constant-time inverse of x modulo m written to z; returns -1 if it exists, 0 otherwise
    fun tryModInverse(m : IntArray, x : IntArray, z : IntArray) : Int {
        val wordsLen = m.size
        // Computes the bit length of m, taking its top word as nonzero. Two words with top word 1
        // give 64 - 31 = 33 bits and len30 = 2.
        val bits = (wordsLen shl 5) - Integer.numberOfLeadingZeros(m[wordsLen - 1])
        val len30 = (bits + 29) / 30

        val d = IntArray(len30)
        val e = IntArray(len30)
        val f = IntArray(len30)
        val g = IntArray(len30)
        val m30 = IntArray(len30)
        // Starts with f = m, g = x, d = 0 and e = 1. Each batch keeps d·x ≡ f and e·x ≡ g (mod m),
        // so when f ends as ±1, ±d is the inverse.
        e[0] = 1

        packWords32To30(x, g, bits)
        packWords32To30(m, m30, bits)

        m30.copyInto(f)

        // Inverse of the lowest modulus limb modulo 2^32 by Newton iteration
        val m0 = m30[0]
        // Needs m to be odd, since an even low limb has no inverse mod 2^32.
        var m0Inv = (2 - m0 * m0) * m0
        m0Inv *= 2 - m0 * m0Inv
        m0Inv *= 2 - m0 * m0Inv
        m0Inv *= 2 - m0 * m0Inv

        // For 256 bits the bound is (12544 + 47) / 17 = 740, which runs as 25 batches of 30
        // whatever x is.
        val maxDivsteps = (bits * 49 + (if (bits < 46) 80 else 47)) / 17

        var eta = -1
        var divsteps = 0

        while (divsteps < maxDivsteps) {
            var f0 = f[0]
            var g0 = g[0]
            var u = 1
            var v = 0
            var q = 0
            var r = 1

            // 30 branch-free division steps on the low limbs of f and g
            for (step in 0 until 30) {
                // c1 marks eta < 0 and c2 marks odd g. An odd g gains f when eta ≥ 0 and loses f
                // otherwise. When both masks hold (c3), f takes the old g and eta becomes -eta - 1
                // instead of eta - 1.
                val c1 = eta shr 31
                val c2 = -(g0 and 1)
                val gNext = g0 + (((f0 xor c1) - c1) and c2)
                q += ((u xor c1) - c1) and c2
                r += ((v xor c1) - c1) and c2
                val c3 = c1 and c2
                eta = (eta xor c3) - (c3 + 1)
                f0 += gNext and c3
                // g is even at this point, so halving it is exact. u and v are doubled instead, so
                // t produces 2^30 times the new f and g.
                g0 = gNext shr 1
                u = (u + (q and c3)) shl 1
                v = (v + (c3 and r)) shl 1
            }

            // New f = (u·f + v·g) / 2^30 and new g = (q·f + r·g) / 2^30, and d and e get the same
            // matrix modulo m.
            val t = intArrayOf(u, v, q, r)
            montgomeryMultiply(len30, d, e, t, m0Inv, m30)
            montgomeryReduce(len30, f, g, t)
            divsteps += 30
        }

        val last = len30 - 1
        // Negating conditionally through the sign mask makes f nonnegative, with borrows carried
        // up.
        val signF = f[last] shr 31
        var carry = 0
        for (k in 0 until last) {
            val c = (f[k] xor signF) - signF + carry
            f[k] = c and 0x3fffffff
            carry = c shr 30
        }
        f[last] = (f[last] xor signF) - signF + carry

        // Works without branches: adds m to a negative d, negates d if f was negative, then adds m
        // again if d is still negative.
        val signD = d[last] shr 31
        carry = 0
        for (k in 0 until last) {
            val c = ((d[k] + (m30[k] and signD)) xor signF) - signF + carry
            d[k] = c and 0x3fffffff
            carry = c shr 30
        }
        d[last] = ((d[last] + (signD and m30[last])) xor signF) - signF + carry

        val signD2 = d[last] shr 31
        carry = 0
        for (k in 0 until last) {
            val c = d[k] + (m30[k] and signD2) + carry
            d[k] = c and 0x3fffffff
            carry = c shr 30
        }
        d[last] = d[last] + (signD2 and m30[last]) + carry

        // z is written whether or not an inverse exists.
        packWords30To32(d, z, bits)

        // fBits is zero only when f = 1. In that case ((fBits and 1) or (fBits ushr 1)) - 1 equals
        // -1, and otherwise it is nonnegative. gBits tests g for zero the same way.
        var fBits = f[0] xor 1
        for (k in 1 until len30) {
            fBits = fBits or f[k]
        }
        val fIsOne = ((fBits and 1) or (fBits ushr 1)) - 1

        var gBits = 0
        for (k in 0 until len30) {
            gBits = gBits or g[k]
        }

        // Gives -1 only when f = 1 and g = 0, and 0 otherwise.
        return (fIsOne and (((gBits ushr 1) or (gBits and 1)) - 1)) shr 31
    }

    // Variable-time inverse of x modulo m; z is written only when the inverse exists
    fun modInverse(m : IntArray, x : IntArray, z : IntArray) {
        val wordsLen = m.size
        val bits = (wordsLen shl 5) - Integer.numberOfLeadingZeros(m[wordsLen - 1])
        val len30 = (bits + 29) / 30

        val d = IntArray(len30)
        val e = IntArray(len30)
        val f = IntArray(len30)
        val g = IntArray(len30)
        val m30 = IntArray(len30)
        var q = 0
        e[0] = 1

        packWords32To30(x, g, bits)
        packWords32To30(m, m30, bits)

        m30.copyInto(f)

        val last = len30 - 1
        // eta starts at -1 minus the number of bits by which g is shorter than m, so a g as long
        // as m starts at -1.
        var eta = -1 - (Integer.numberOfLeadingZeros(g[last] or 1) - (len30 * 30 + 2 - bits))

        // Inverse of the lowest modulus limb modulo 2^32 by Newton iteration
        val m0 = m30[0]
        var m0Inv = (2 - m0 * m0) * m0
        m0Inv *= 2 - m0 * m0Inv
        m0Inv *= 2 - m0 * m0Inv
        m0Inv *= 2 - m0 * m0Inv

        val maxDivsteps = (bits * 49 + (if (bits < 46) 80 else 47)) / 17

        var lenFG = len30
        var divsteps = 0
        // Reaching maxDivsteps before a_2.B holds returns without touching z.
        while (!com.azure.core.util.a_2.B(lenFG, g)) {
            if (divsteps >= maxDivsteps) {
                return
            }

            divsteps += 30

            var f0 = f[0]
            var g0 = g[0]
            var remaining = 30
            var v = 0
            var r = 1
            var u = 1

            while (true) {
                // OR-ing in -1 shl remaining caps the count at remaining. With remaining = 30, g0
                // = 8 gives 3 and g0 = 0 gives 30.
                val zeros = Integer.numberOfTrailingZeros(g0 or (-1 shl remaining))
                var gShifted = g0 shr zeros
                u = u shl zeros
                v = v shl zeros
                eta -= zeros
                remaining -= zeros

                if (remaining <= 0) {
                    val t = intArrayOf(u, v, q, r)
                    montgomeryMultiply(len30, d, e, t, m0Inv, m30)
                    montgomeryReduce(lenFG, f, g, t)

                    // Shrink f and g by one limb once both top limbs carry only sign bits
                    val fTop = f[lenFG - 1]
                    val gTop = g[lenFG - 1]
                    val prev = lenFG - 2
                    // Requires lenFG ≥ 2 and both top limbs equal to 0 or -1, the only values for
                    // which (x shr 31) xor x is zero. Their sign then moves into bits 30 and 31 of
                    // the limb below.
                    if (((prev shr 31) or ((fTop shr 31) xor fTop) or ((gTop shr 31) xor gTop)) == 0) {
                        f[prev] = (fTop shl 30) or f[prev]
                        g[prev] = (gTop shl 30) or g[prev]
                        lenFG--
                    }
                    q = 0
                    break
                }

                val w: Int
                if (eta < 0) {
                    eta = -eta
                    val negF = -f0
                    val negV = -v
                    val negU = -u
                    var limit = eta + 1
                    if (limit > remaining) {
                        limit = remaining
                    }
                    // After the swap, f takes g and g takes -f. w then makes f0·w + gShifted
                    // divisible by 2^limit, with limit capped at 6 bits here and 4 below. For
                    // example, g = 3, f = 1 and limit 6 give w = 43, and 3·43 - 1 = 128.
                    w = ((gShifted * gShifted - 2) * (gShifted * negF)) and ((-1 ushr (32 - limit)) and 0x3f)
                    v = r
                    r = negV
                    f0 = gShifted
                    gShifted = negF
                    u = q
                    q = negU
                } else {
                    var limit = eta + 1
                    if (limit > remaining) {
                        limit = remaining
                    }
                    // For example, f0 = 1, gShifted = 3 and limit 4 give w = 13, and 1·13 + 3 =
                    // 16.
                    w = (-(f0 + (((f0 + 1) and 4) shl 1)) * gShifted) and ((-1 ushr (32 - limit)) and 0xf)
                }

                g0 = f0 * w + gShifted
                q = u * w + q
                r += w * v
            }
        }

        // Branching form of the sign fix in tryModInverse: a negative d gets m added, then d and f
        // are negated together if f is negative.
        val signF = f[lenFG - 1] shr 31
        var signD = d[last] shr 31
        if (signD < 0) {
            signD = addInPlace(d, m30, len30)
        }
        if (signF < 0) {
            signD = negateInPlace(len30, d)
            negateInPlace(lenFG, f)
        }

        if (com.azure.core.util.a_2.z(lenFG, f)) {
            if (signD < 0) {
                addInPlace(d, m30, len30)
            }
            packWords30To32(d, z, bits)
        }
    }

    /**
     * Negates x over len 30-bit limbs with borrow, keeping the top limb signed, and returns it shr
     * 30. For example, [1, 0] becomes [0x3fffffff, -1] and the method returns -1.
     */
    fun negateInPlace(len : Int, x : IntArray) : Int {
        val last = len - 1
        var d = 0

        for (i in 0 until last) {
            d -= x[i]
            x[i] = d and 0x3fffffff
            d = d shr 30
        }

        d -= x[last]
        x[last] = d
        return x[last] shr 30
    }

    /**
     * Slices under 500 chars use the BigDecimal constructor and longer ones use BigDecimalParser.
     * Either failure becomes a NumberFormatException that quotes the slice.
     */
    fun parseBigDecimal(offset : Int, chars : CharArray, len : Int) : BigDecimal {
        try {
            return if (len < 500) {
                BigDecimal(chars, offset, len)
            } else {
                BigDecimalParser.parse(offset, chars, len)
            }
        } catch (e : ArithmeticException) {
            throw invalidDecimalSliceError(e, chars, offset, len)
        } catch (e: NumberFormatException) {
            throw invalidDecimalSliceError(e, chars, offset, len)
        }
    }

    /**
     * Reports through RxErrorHandler.onError instead of throwing here.
     */
    fun reportDuplicateSubscribe(clazz : Class<*>) {
        val name = clazz.name

        RxErrorHandler.onError(
            ProtocolViolationException(
                "It is not allowed to subscribe with a(n) $name multiple times. " +
                        "Please create a fresh instance of $name and subscribe that to the " +
                        "target source instead."
            )
        )
    }

    // Applies the transition matrix t to d and e, keeping both reduced modulo m
    fun montgomeryMultiply(
        len: Int,
        d: IntArray,
        e : IntArray,
        t : IntArray,
        m0Inv : Int,
        m : IntArray,
    ) {

        val u = t[0]
        val v = t[1]
        val q = t[2]
        val r = t[3]

        val last = len - 1

        // md and me add m times u or v (and q or r) for each negative input, which is the same as
        // using d + m or e + m in its place.
        val signD = d[last] shr 31
        val signE = e[last] shr 31

        val md = (u and signD) + (v and signE)
        val me = (signD and q) + (signE and r)

        val d0 = d[0].toLong()
        val e0 = e[0].toLong()

        var cd = v.toLong() * e0 + u.toLong() * d0
        var ce = r.toLong() * e0 + d0 * q.toLong()

        // m0Inv inverts m[0] in the low 30 bits, so subtracting this amount makes cd + m[0]·mdAdj
        // divisible by 2^30 and the shift below exact.
        val mdAdj = (md - ((cd.toInt() * m0Inv + md) and 0x3fffffff)).toLong()
        val meAdj = (me - ((ce.toInt() * m0Inv + me) and 0x3fffffff)).toLong()

        val mLow = m[0].toLong()
        cd = (mLow * mdAdj + cd) shr 30
        ce = (mLow * meAdj + ce) shr 30

        // Each limb's result lands one slot lower, which divides by 2^30, and the top limb takes
        // the final signed carry.
        for (k in 1 until len) {
            val mk = m[k].toLong()
            val dk = d[k].toLong()
            val ek = e[k].toLong()

            val c = androidx.camera.core.impl.compat.a_2.c(mk, mdAdj, v.toLong() * ek + u.toLong() * dk, cd)
            val c1 = androidx.camera.core.impl.compat.a_2.c(mk, meAdj, ek * r.toLong() + q.toLong() * dk, ce)

            d[k - 1] = c.toInt() and 0x3fffffff
            cd = c shr 30
            e[k - 1] = c1.toInt() and 0x3fffffff
            ce = c1 shr 30
        }

        d[last] = cd.toInt()
        e[last] = ce.toInt()
    }

    // Applies the transition matrix t to f and g, dividing both by 2^30
    fun montgomeryReduce(len: Int, f: IntArray, g : IntArray, t : IntArray) {
        val u = t[0]
        val v = t[1]
        val q = t[2]
        val r = t[3]

        val f0 = f[0].toLong()
        val g0 = g[0].toLong()

        // Limb 0 is only shifted, because the division steps made t·(f, g) divisible by 2^30.
        // Writing limb k to slot k-1 then performs the exact division.
        var cg = (g0 * r.toLong() + f0 * q.toLong()) shr 30
        var cf = (v.toLong() * g0 + u.toLong() * f0) shr 30

        for (k in 1 until len) {
            val fk = f[k].toLong()
            val gk = g[k].toLong()

            val c = androidx.camera.core.impl.compat.a_2.c(v.toLong(), gk, u.toLong() * fk, cf)
            val c1 = androidx.camera.core.impl.compat.a_2.c(r.toLong(), gk, q.toLong() * fk, cg)

            f[k - 1] = c.toInt() and 0x3fffffff
            cf = c shr 30
            g[k - 1] = c1.toInt() and 0x3fffffff
            cg = c1 shr 30
        }

        val last = len - 1
        f[last] = cf.toInt()
        g[last] = cg.toInt()
    }
}
