package com.bytedance.retrofit2

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.ByteString
import okio.source
import java.io.File

/**
 * Request body with three forms, chosen by [kind]:
 * 0 wraps another [RequestBody] and overrides its content type with [value],
 * 1 streams the file in [value] with the media type in [body],
 * anything else writes the [ByteString] in [value] with the media type in [body].
 */
class MultiTypeRequestBody(val kind: Int, val body: Any?, val value: Any?) :
    RequestBody() {
    /**
     * Each cast throws ClassCastException when kind does not fit the types of body and value. The
     * file length is read at call time, so the file must not change before writeTo.
     */
    override fun contentLength(): Long {
        return if (this.kind == 0) {
            (this.body as RequestBody).contentLength()
        } else if (this.kind == 1) {
            (this.value as File).length()
        } else {
            (this.value as ByteString).size.toLong()
        }
    }

    override fun contentType(): MediaType? {
        return if (this.kind == 0) {
            okhttp3.x_2.k(this.value as String)
        } else if (this.kind == 1) {
            this.body as MediaType?
        } else {
            this.body as MediaType?
        }
    }

    override fun writeTo(bufferedSink: BufferedSink) {
        if (this.kind == 0) {
            (this.body as RequestBody).writeTo(bufferedSink)
        } else if (this.kind == 1) {
            val file = this.value as File
            // use closes the file source after writeAll, even when the write fails. The sink stays
            // open for the caller.
            file.source().use { source ->
                bufferedSink.writeAll(source)
            }
        } else {
            bufferedSink.write(this.value as ByteString)
        }
    }
}
