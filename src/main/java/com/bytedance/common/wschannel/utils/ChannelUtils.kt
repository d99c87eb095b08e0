/*
 * Top-level helpers that share no state except cacheDir and cacheFile, which getPersistentFile
 * fills on first use and returns on every later call. Among the other helpers, normalizeHost
 * relies on parseIpv6 to turn IPv6 text into 16 bytes and then prints a compressed form, and
 * logDebug builds its tag through withTag. The rest are standalone: position arithmetic, bit
 * swapping, a reflective main-looper check, and sampleGrid, which maps grid cells through a
 * projective transform and reads the image at each mapped point.
 */
package com.bytedance.common.wschannel.utils

import android.content.Context
import android.util.Log
import c8.b
import c8.e
import com.bytedance.common.utility.Logger
import com.google.zxing.NotFoundException
import okio.Buffer
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Locale
import kotlin.math.max

/**
 * Set by getPersistentFile the first time it builds the directory, and reused by later calls
 * without touching context again.
 */
@JvmField
var cacheDir: File? = null
@JvmField
var cacheFile: File? = null

/**
 * Synchronized so that concurrent first calls build one shared file. After the first success
 * context is not read, but a null context before then throws NullPointerException, which the catch
 * below turns into a null return.
 */
@Synchronized
fun getPersistentFile(context: Context?): File? {
    if (cacheFile != null) {
        return cacheFile
    }
    try {
        // For a process named "com.app:push" this gives "com_app-push_frontier.bin".
        val fileName = Utils.getCurProcessName(context).replace(".", "_")
            .replace(":", "-") + "_frontier.bin"
        val cache: File = cacheDir ?: File(context!!.filesDir, "wschannel").also { file ->
            cacheDir = file
            if (!file.exists()) {
                file.mkdirs()
            }
        }

        File(cache, fileName).also { file ->
            if (!file.exists()) {
                file.createNewFile()
            }
            // cacheFile is recorded only after createNewFile succeeds, so an IOException there
            // leaves it null while cacheDir may already be set.
            cacheFile = file
            if (Logger.debug()) {
                Logger.d("a", "prepare PersistentFile success. fileName=$cacheFile")
            }
        }
        return cacheFile
    } catch (e: Exception) {
        Logger.e("a", "prepare PersistentFile fail.", e)
        // Returns whatever cacheFile holds, which is null unless the failure came after it was
        // recorded.
        return cacheFile
    }
}

fun getSpacedPosition(start: Float, extent: Float, pos: Int): Float {
    // Positions 0 and 1 both give start; with start 10, extent 5 and pos 3 the result is 20.
    return start + max(0, pos - 1) * extent
}

fun getCenteredPosition(start: Float, extent: Float, pos: Int): Float {
    // Any positive pos gives the same midpoint, for example start 10 and extent 6 give 13.
    return if (pos > 0) start + extent / 2 else start
}

// Swaps the bits selected by mask with the bits shift places above them.
fun deltaSwap(value: Int, mask: Int, shift: Int): Int {
    // delta has a 1 where a masked bit differs from its partner, and flipping both positions swaps
    // them: value 2, mask 1, shift 1 gives delta 1 and result 1.
    val delta = mask and ((value ushr shift) xor value)
    return value xor (delta xor (delta shl shift))
}

// Swaps the bits selected by mask with the bits shift places above them.
fun deltaSwap(value: Long, mask: Long, shift: Int): Long {
    // ushr keeps the sign bit from being copied into the shifted value, so bit 63 swaps like any
    // other bit.
    val delta = mask and ((value ushr shift) xor value)
    return value xor (delta xor (delta shl shift))
}

fun checkRange(fromIndex: Int, toIndex: Int) {
    // Equal indexes pass, allowing an empty range.
    if (fromIndex > toIndex) {
        throw IndexOutOfBoundsException("toIndex ($fromIndex) is greater than size ($toIndex).")
    }
}

fun logDebug(s: String, str: String, arg: Any?) {
    // 3 is the value of Log.DEBUG; s "Net" is checked under the tag "TRuntime.Net".
    if (Log.isLoggable(withTag(s), 3)) {
        // The formatted message is built but not written anywhere.
        String.format(str, arg)
    }
}

/**
 * Parses the IPv6 address in input between start and end, returning null if it is malformed.
 */
fun parseIpv6(start: Int, end: Int, input: String): InetAddress? {
    // b is the next byte to fill, compress is the byte index just after a "::", and groupOffset is
    // where the current group's text starts.
    val address = ByteArray(16)
    var b = 0
    var compress = -1
    var groupOffset = -1
    var i = start
    while (i < end) {
        // A ninth group would overflow the 16 bytes.
        if (b == address.size) {
            return null
        }
        val afterColons = i + 2
        if (afterColons <= end && input.startsWith("::", i)) {
            // "::" compresses a run of zero groups; only one is allowed.
            if (compress != -1) {
                return null
            }
            // The two bytes skipped here stay zero. For "::1", compress is 2, "1" lands in bytes 2
            // and 3, and the move below shifts it to bytes 14 and 15.
            b += 2
            compress = b
            if (afterColons == end) {
                break
            }
            groupOffset = afterColons
        } else {
            if (b != 0) {
                if (input.startsWith(":", i)) {
                    i++
                } else if (input.startsWith(".", i)) {
                    // The last group starts an embedded IPv4 address.
                    var ipv4Offset = b - 2
                    val ipv4Start = ipv4Offset
                    var pos = groupOffset
                    while (pos < end) {
                        if (ipv4Offset == address.size) {
                            return null
                        }
                        if (ipv4Offset != ipv4Start) {
                            if (input[pos] != '.') {
                                return null
                            }
                            pos++
                        }
                        var value = 0
                        var digitEnd = pos
                        while (digitEnd < end) {
                            val c = input[digitEnd]
                            if (c < '0' || c > '9') {
                                break
                            }
                            // Leading zeros are not allowed.
                            if (value == 0 && pos != digitEnd) {
                                return null
                            }
                            value = value * 10 + (c - '0')
                            if (value > 255) {
                                return null
                            }
                            digitEnd++
                        }
                        if (digitEnd - pos == 0) {
                            return null
                        }
                        address[ipv4Offset] = value.toByte()
                        ipv4Offset++
                        pos = digitEnd
                    }
                    // Exactly four octets must have been written from b - 2.
                    if (ipv4Offset == b + 2) {
                        b += 2
                        break
                    }
                    return null
                } else {
                    return null
                }
            }
            groupOffset = i
        }
        i = groupOffset
        var value = 0
        while (i < end) {
            // Digits are read until se.c_2.r returns -1.
            val hexDigit = se.c_2.r(input[i])
            if (hexDigit == -1) {
                break
            }
            value = (value shl 4) + hexDigit
            i++
        }
        val groupLength = i - groupOffset
        // Each group needs one to four digits, so "12345" or an empty group between single colons
        // fails.
        if (groupLength == 0 || groupLength > 4) {
            return null
        }
        // The group is stored high byte first.
        address[b] = ((value ushr 8) and 0xff).toByte()
        address[b + 1] = (value and 0xff).toByte()
        b += 2
    }
    // Fewer than eight groups are accepted only when a "::" supplied the missing zeros.
    if (b != address.size) {
        if (compress == -1) {
            return null
        }
        // Move the groups after "::" to the end and fill the gap with zeros.
        val tailLength = b - compress
        System.arraycopy(address, compress, address, address.size - tailLength, tailLength)
        Arrays.fill(address, compress, address.size - b + compress, 0.toByte())
    }
    return InetAddress.getByAddress(address)
}

fun withTag(s: String): String = "TRuntime.$s"

/**
 * Finds Looper by name and calls its static getMainLooper. It returns true only for a non-null
 * result. The four caught reflective exceptions give false, and InvocationTargetException covers
 * anything getMainLooper itself throws.
 */
fun isMainLooperAvailable(): Boolean {
    try {
        val looper = Class.forName("android.os.Looper")
        val getLooperMethod = looper.getDeclaredMethod("getMainLooper")
        val mainLooperObj = getLooperMethod.invoke(null)
        if(mainLooperObj != null) {
            return true
        }
    } catch (e: ClassNotFoundException) {
        return false
    } catch (e: NoSuchMethodException) {
        return false
    } catch (e: IllegalAccessException) {
        return false
    } catch (e: InvocationTargetException) {
        return false
    }
    return false
}

/**
 * Samples a dimensionX by dimensionY grid from image through the perspective transform.
 */
@Throws(NotFoundException::class)
fun sampleGrid(image: b, dimensionX: Int, dimensionY: Int, transform: e): b {
    // A grid with no rows or columns is rejected before any allocation.
    if (dimensionX <= 0 || dimensionY <= 0) {
        throw NotFoundException.getNotFoundInstance()
    }
    val bits = b(dimensionX, dimensionY)
    // points holds one row as x,y pairs, so a row of dimensionX cells needs twice that many
    // floats.
    val pointsLength = dimensionX * 2
    val points = FloatArray(pointsLength)
    for (row in 0 until dimensionY) {
        val rowCenter = row + 0.5f
        var x = 0
        while (x < pointsLength) {
            // Pair index x belongs to column x / 2, so index 4 samples the centre of column 2 at
            // 2.5.
            points[x] = (x / 2) + 0.5f
            points[x + 1] = rowCenter
            x += 2
        }
        // Map the sample points through the perspective transform.
        val maxOffset = pointsLength - 1
        var offset = 0
        while (offset < maxOffset) {
            val px = points[offset]
            val py = points[offset + 1]
            // Projective mapping: each point becomes (a·x + d·y + g) / (c·x + f·y + i) and (b·x +
            // e·y + h) over the same denominator.
            val denominator = transform.c * px + transform.f * py + transform.i
            points[offset] = (transform.a * px + transform.d * py + transform.g) / denominator
            points[offset + 1] = (transform.b * px + transform.e * py + transform.h) / denominator
            offset += 2
        }
        // Nudge points lying just outside the image back onto its border.
        val width = image.a
        val height = image.b
        var nudged = true
        offset = 0
        // The scan walks in from the left end only while points still need clamping. With width
        // 100, an x of 100 becomes 99 and an x of 101 throws. toInt truncates toward zero, so -0.5
        // becomes 0 and only values from -1 to just above -2 read as -1.
        while (offset < maxOffset && nudged) {
            val px = points[offset].toInt()
            val py = points[offset + 1].toInt()
            if (px < -1 || px > width || py < -1 || py > height) {
                throw NotFoundException.getNotFoundInstance()
            }
            if (px == -1) {
                points[offset] = 0.0f
                nudged = true
            } else if (px != width) {
                nudged = false
            } else {
                points[offset] = (width - 1).toFloat()
                nudged = true
            }
            if (py == -1) {
                points[offset + 1] = 0.0f
                nudged = true
            } else if (py == height) {
                points[offset + 1] = (height - 1).toFloat()
                nudged = true
            }
            offset += 2
        }
        nudged = true
        offset = pointsLength - 2
        // The same clamping walks in from the right end. Points further inside are not clamped
        // here.
        while (offset >= 0 && nudged) {
            val px = points[offset].toInt()
            val py = points[offset + 1].toInt()
            if (px < -1 || px > width || py < -1 || py > height) {
                throw NotFoundException.getNotFoundInstance()
            }
            if (px == -1) {
                points[offset] = 0.0f
                nudged = true
            } else if (px != width) {
                nudged = false
            } else {
                points[offset] = (width - 1).toFloat()
                nudged = true
            }
            if (py == -1) {
                points[offset + 1] = 0.0f
                nudged = true
            } else if (py == height) {
                points[offset + 1] = (height - 1).toFloat()
                nudged = true
            }
            offset -= 2
        }
        for (sample in 0 until pointsLength step 2) {
            try {
                // An ArrayIndexOutOfBoundsException from the read, such as an interior point off
                // the image, becomes NotFoundException. bits.f receives the column sample / 2 and
                // the current row.
                if (image.b(points[sample].toInt(), points[sample + 1].toInt())) {
                    bits.f(sample / 2, row)
                }
            } catch (ex: ArrayIndexOutOfBoundsException) {
                throw NotFoundException.getNotFoundInstance()
            }
        }
    }
    return bits
}

/**
 * Returns the canonical form of host: a compressed IPv6 address, an IPv4 address or a
 * lowercase ASCII host name, or null if host is not valid.
 */
fun normalizeHost(host: String): String? {
    if (host.contains(":")) {
        // A colon marks IPv6, and surrounding brackets are stripped before parsing.
        val inetAddress = (if (host.startsWith("[") && host.endsWith("]")) {
            parseIpv6(1, host.length - 1, host)
        } else {
            parseIpv6(0, host.length, host)
        }) ?: return null
        val address = inetAddress.address
        if (address.size == 16) {
            // Find the longest run of zero groups to replace with "::".
            var longestCompressionEnd = 0
            var i = 0
            var longestCompressionStart = -1
            while (i < address.size) {
                var currentRunEnd = i
                while (currentRunEnd < 16 && address[currentRunEnd].toInt() == 0 && address[currentRunEnd + 1].toInt() == 0) {
                    currentRunEnd += 2
                }
                val currentRunLength = currentRunEnd - i
                if (currentRunLength > longestCompressionEnd && currentRunLength >= 4) {
                    longestCompressionEnd = currentRunLength
                    longestCompressionStart = i
                }
                // Jumping past currentRunEnd + 2 skips the nonzero group that ended the run.
                i = currentRunEnd + 2
            }
            val result = Buffer()
            var index = 0
            while (index < address.size) {
                if (index == longestCompressionStart) {
                    // 58 is the ASCII code of ':'. A run starting at index 0 writes one colon here
                    // and the next group adds another, giving "::1".
                    result.a0(58)
                    index += longestCompressionEnd
                    // A run that reaches the last byte needs a second colon, giving for example
                    // "1::".
                    if (index == 16) {
                        result.a0(58)
                    }
                } else {
                    if (index > 0) {
                        result.a0(58)
                    }
                    result.c0((address[index].toInt() and 255) shl 8 or (address[index + 1].toInt() and 255))
                    index += 2
                }
            }
            return result.T()
        } else if (address.size == 4) {
            return inetAddress.hostAddress
        } else {
            throw AssertionError("Invalid IPv6 address: '$host'")
        }
    } else {
        try {
            // IDN.toASCII throws IllegalArgumentException for labels it cannot convert, which the
            // catch turns into null.
            val result = IDN.toASCII(host).lowercase(Locale.US)
            if (result.isEmpty()) {
                return null
            }
            val length = result.length
            var index = 0
            while (index < length) {
                val ch = result[index]
                // Rejects control characters, DEL and non-ASCII characters, plus space and the
                // listed delimiters.
                if (ch.code <= 31 || ch.code >= 127 || " #%/:?@[\\]".indexOf(ch) != -1) {
                    return null
                }
                index += 1
            }
            return result
        } catch (e: IllegalArgumentException) {
            return null
        }
    }
}

fun getAlignedPosition(start: Float, end: Float, extent: Float, pos: Int): Float {
    // start is used only when pos is zero or negative; otherwise end 20 and extent 4 give 22.
    return if (pos > 0) end + extent / 2 else start
}
