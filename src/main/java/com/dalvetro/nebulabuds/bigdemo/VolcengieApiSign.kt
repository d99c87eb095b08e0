/*
 * Builds signed request details with HMAC-SHA256. sign percent-encodes and sorts the query, hashes
 * the body, and assembles a canonical request and a string to sign. It then signs that string with
 * a key derived by chaining HMACs over date, region, service and "request". The constructor fixes
 * the endpoint and credentials, while the companion holds the encoding table and the hash helpers
 * shared by all instances. The result is a Req carrying header values and the full URL, or null if
 * any step throws.
 */
package com.dalvetro.nebulabuds.bigdemo

import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.BitSet
import java.util.Date
import java.util.HashMap
import java.util.TimeZone
import java.util.TreeMap

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import codec.ByteEncoder

class VolcengieApiSign(
    private val region: String,
    private val service: String,
    private val schema: String,
    private val host: String,
    private val path: String,
    private val ak: String,
    private val sk: String
) {
    /**
     * Produces the X-Date value; each sign call on an instance reuses this one formatter, and
     * SimpleDateFormat keeps mutable state, so calls on one instance should not overlap.
     */
    private val sdf: SimpleDateFormat = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'")

    companion object {
        // Marks the bytes copied unchanged by signStringEncoder: letters, digits and - _ . ~;
        // every other byte is escaped.
        private val URLENCODER = BitSet(256)
        val UTF_8: Charset = StandardCharsets.UTF_8

        init {
            for (i in  'a'.code..'z'.code) {
                URLENCODER.set(i)
            }
            for (i in 'A'.code..'Z'.code) {
                URLENCODER.set(i)
            }
            for (i in '0'.code..'9'.code) {
                URLENCODER.set(i)
            }
            URLENCODER.set('-'.code)
            URLENCODER.set('_'.code)
            URLENCODER.set('.'.code)
            URLENCODER.set('~'.code)
        }

        // Digests the bytes with SHA-256 and encodes the result with ByteEncoder; any failure is
        // rethrown with the cause attached.
        @Throws(Exception::class)
        fun hashSHA256(data: ByteArray?) : String{
            try {
                val messageDigest = MessageDigest.getInstance("SHA-256")
                return  ByteEncoder.encode(messageDigest.digest(data!!))
            } catch (e: Exception) {
                throw Exception("Unable to compute hash while signing request: " + e.message, e)
            }
        }

        // Returns the raw HMAC-SHA256 bytes of the UTF-8 content; callers either feed them into
        // the next key step or encode them.
        @Throws(Exception::class)
        fun hmacSHA256(key: ByteArray?, content: String) : ByteArray {
            try {
                val mac = Mac.getInstance("HmacSHA256")
                mac.init(SecretKeySpec(key, "HmacSHA256"))
                return mac.doFinal(content.toByteArray())
            } catch (e: Exception) {
                throw Exception(
                    "Unable to calculate a request signature: " + e.message,
                    e
                )
            }
        }

        // Uppercase hex digits, indexed by a 4-bit value.
        private const val CONST_ENCODE = "0123456789ABCDEF"
    }

    /**
     * Formats in GMT so the timestamp is UTC, matching the literal Z in the pattern.
     */
    init {
        this.sdf.setTimeZone(TimeZone.getTimeZone("GMT"))
    }

    /**
     * Each HMAC output becomes the key for the next step, so the final key depends on secret, day,
     * region and service together.
     */
    @Throws(Exception::class)
    private fun genSigningSecretKeyV4(
        secretKey: String,
        dateStamp: String,
        regionName: String,
        serviceName: String
    ): ByteArray {
        var kDate: ByteArray = hmacSHA256(secretKey.toByteArray(), dateStamp)
        var kRegion: ByteArray = hmacSHA256(kDate, regionName)
        var kService: ByteArray = hmacSHA256(kRegion, serviceName)
        var kSigning: ByteArray = hmacSHA256(kService, "request")
        return kSigning
    }

    /**
     * Escapes per UTF-8 byte, not per character; null input gives null.
     */
    private fun signStringEncoder(source: String?): String? {
        if (source == null) {
            return null
        }
        val buf = StringBuilder(source.length)
        val bb = UTF_8.encode(source)
        while (bb.hasRemaining()) {
            // Masking is needed because Kotlin bytes are signed: 0xC3 would otherwise be -61, a
            // negative BitSet index.
            val b = bb.get().toInt() and 0xFF
            if (URLENCODER.get(b)) {
                buf.append(b.toChar())
            } else if (b == 32) {
                buf.append("%20")
            } else {
                buf.append("%")
                // The high nibble comes first: '/' is 0x2F, giving 2 and 15 and so "%2F"; "é"
                // becomes "%C3%A9".
                val hex1 = CONST_ENCODE[b shr 4]
                val hex2 = CONST_ENCODE[b and 0xF]
                buf.append(hex1)
                buf.append(hex2)
            }
        }
        return buf.toString()
    }

    fun sign(
        method: String,
        query: HashMap<String, String>,
        bodyParams: String?,
        action: String?,
        version: String?
    ): Req? {
        var bodyParams = bodyParams
        // A missing body is signed as an empty string, so the payload hash is always present.
        if (bodyParams == null) {
            bodyParams = ""
        }
        val now = Date()
        return try {
            val hashedRequestPayload = hashSHA256(bodyParams.toByteArray(StandardCharsets.UTF_8))
            val XDate = sdf.format(now)
            val shortXDate = XDate.substring(0, 8)
            // TreeMap orders keys ascending, giving the sorted canonical query; Action and Version
            // overwrite any same-named entries.
            val querys = TreeMap<String, String?>(query)
            querys["Action"] = action
            querys["Version"] = version
            val signQueryBuilder = StringBuilder()
            for (key in querys.keys) {
                signQueryBuilder.append(signStringEncoder(key)).append("=")
                    .append(signStringEncoder(querys[key])).append("&")
            }
            // Drops the trailing "&"; the builder is never empty because Action and Version are
            // always added.
            signQueryBuilder.deleteCharAt(signQueryBuilder.length - 1)
            System.out.print(signQueryBuilder.toString())
            // trimIndent leaves method, path, query, four header lines, a blank line, the
            // signed-header list and the payload hash, joined by newlines.
            val canonicalRequest = """
                $method
                $path
                ${signQueryBuilder}
                host:$host
                x-date:$XDate
                x-content-sha256:$hashedRequestPayload
                content-type:application/json
                
                host;x-date;x-content-sha256;content-type
                $hashedRequestPayload
                """.trimIndent()
            val hashedCanonicalRequest = hashSHA256(canonicalRequest.toByteArray())
            // Scopes the signature to the day, region and service.
            val credentialScope =
                "$shortXDate/$region/$service/request"
            // Written without indentation, so no trimming is needed and each line starts at column
            // zero.
            val stringToSign = """HMAC-SHA256
$XDate
$credentialScope
$hashedCanonicalRequest"""
            val kSigning = genSigningSecretKeyV4(sk, shortXDate, region, service)
            val sig = hmacSHA256(kSigning, stringToSign)
            val signature = ByteEncoder.encode(sig)
            val auth = ("HMAC-SHA256 Credential=" + ak + "/" + credentialScope
                    + ", SignedHeaders=host;x-date;x-content-sha256;content-type, Signature=" + signature)
            // Reuses the exact encoded, sorted query that was signed, so the sent query matches
            // the canonical one.
            val URL = "$schema://${this.host}${this.path}" + "?" + signQueryBuilder
            Req(
                host,
                XDate,
                hashedRequestPayload,
                "application/json",
                auth,
                method,
                bodyParams,
                URL
            )
        } catch (e: Exception) {
            // Any exception from hashing or HMAC is swallowed, and the caller gets null.
            null
        }
    }

    /**
     * Carries the header values, method, body and URL that the caller puts on the outgoing
     * request.
     */
    class Req(
        var Host: String,
        var XDate: String,
        var XContentSha256: String,
        var ContentType: String,
        var Authorization: String,
        var Method: String,
        var Body: String,
        var URL: String
    ) {
        override fun toString(): String {
            return "Req{" +
                    "Host='" + Host + '\'' +
                    ", XDate='" + XDate + '\'' +
                    ", XContentSha256='" + XContentSha256 + '\'' +
                    ", ContentType='" + ContentType + '\'' +
                    ", Authorization='" + Authorization + '\'' +
                    ", Method='" + Method + '\'' +
                    ", Body='" + Body + '\'' +
                    ", URL='" + URL + '\'' +
                    '}'
        }
    }
}
