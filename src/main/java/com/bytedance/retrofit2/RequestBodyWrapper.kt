package com.bytedance.retrofit2

import java.io.File

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.ByteString
import okio.source

/**
 * Request body selected by [kind]: 0 gives [delegate] the media type string in [content],
 * 1 sends the file in [content] and any other value sends the byte string in [content];
 * for those two [delegate] holds the media type.
 */
class RequestBodyWrapper(
    @JvmField val kind: Int,
    @JvmField val delegate: Any?,
    @JvmField val content: Any?
) : RequestBody() {

    /**
     * For kind 0 the type comes from content, replacing whatever delegate declares.
     */
    override fun contentType(): MediaType? =
        when (kind) {
            0 -> okhttp3.x_2.k(content as String)
            1 -> delegate as MediaType?
            else -> delegate as MediaType?
        }

    override fun contentLength(): Long =
        when (kind) {
            // For kind 0 the length and bytes come from delegate unchanged; only the type differs.
            0 -> (delegate as RequestBody).contentLength()
            1 -> (content as File).length()
            else -> (content as ByteString).size.toLong()
        }

    override fun writeTo(sink: BufferedSink) {
        when (kind) {
            0 -> (delegate as RequestBody).writeTo(sink)
            1 -> {
                (content as File).source().use { source ->
                    sink.writeAll(source)
                }
            }
            else -> {
                sink.write(content as ByteString)
            }
        }
    }
}
