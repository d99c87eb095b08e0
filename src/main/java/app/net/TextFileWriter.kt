/*
 * Writes strings as text through an OutputStreamWriter over the stream held in the given object's
 * a field. close closes that writer and its stream.
 */
package app.net

import com.bytedance.speech.ContentEncoding
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter
import org.bouncycastle.jcajce.util.a_2

class TextFileWriter(outputStream: a_2, contentEncoding: ContentEncoding) :
    OutputSink {

    @Throws(IOException::class)
    fun write(str: String) {
        writer.write(str)
    }

    @Throws(IOException::class)
    override fun close() {
        writer.close()
    }

    val writer: OutputStreamWriter

    init {
        val out: OutputStream = outputStream.a
        // The stream must be a FileOutputStream, or the cast throws ClassCastException. No charset
        // is passed, so the platform default applies.
        writer = OutputStreamWriter(out as FileOutputStream)
    }
}
