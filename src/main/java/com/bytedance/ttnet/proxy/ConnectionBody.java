/*
 * Supplies an outgoing request body by reading it straight from the client connection's input
 * stream. With a known length it copies until that many bytes have arrived; with length -1 it
 * copies the raw chunked framing, size lines and CRLFs included, unchanged. The connection's input
 * must still sit just after the request headers when writeTo runs, since the body is read from
 * there.
 */
package com.bytedance.ttnet.proxy;

import com.bytedance.common.utility.Logger;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;

import mime.TypedOutput;

public final class ConnectionBody implements TypedOutput {
    public final ProxyConnection connection;
    public final String mimeType;
    public final long contentLength;

    public ConnectionBody(ProxyConnection connection, String mimeType, long contentLength) {
        this.connection = connection;
        this.mimeType = mimeType;
        this.contentLength = contentLength;
    }

    @Override
    public final String mimeType() {
        return mimeType;
    }

    @Override
    public final String fileName() {
        return null;
    }

    @Override
    public final String digest() {
        return null;
    }

    @Override
    public final long length() {
        return contentLength;
    }

    @Override
    public final void writeTo(OutputStream outputStream) throws IOException {
        if (Logger.debug()) Logger.d("c", "write to " + contentLength);
        ProxyConnection connection = this.connection;
        long contentLength = this.contentLength;
        // -1 is what ProxyConnection passes for a missing or unparsable Content-Length.
        if (contentLength == -1) {
            // chunked body: copy until the terminating zero-length chunk has been read
            byte[] buffer = new byte[4096];
            int r = 0;
            boolean lineStart = false, lastChunk = false, done = false;
            while (true) {
                // Two slots stay free because one step can store up to three bytes (r, r+1, r+2):
                // at r = 4093 the last write lands at index 4095, and once r reaches 4094 the
                // buffer is flushed and refilled from zero.
                if (r < buffer.length - 2) {
                    int c = connection.input.read();
                    if (c >= 0) {
                        int next = r + 1;
                        buffer[r] = (byte) c;
                        if (c != '\r') {
                            // lineStart means the previous two bytes were CRLF, so this byte
                            // begins a new line; a '0' there followed by CRLF marks the last-chunk
                            // line.
                            if (lineStart) {
                                if (c == '0') {
                                    int cr = connection.input.read();
                                    int lf = connection.input.read();
                                    buffer[next] = (byte) cr;
                                    buffer[r + 2] = (byte) lf;
                                    next = r + 3;
                                    if (cr == '\r' && lf == '\n') lastChunk = true;
                                }
                                lineStart = false;
                            }
                            r = next;
                            continue;
                        }
                        int d = connection.input.read();
                        buffer[next] = (byte) d;
                        r += 2;
                        if (d != '\n') continue;
                        lineStart = true;
                        // Only a CRLF read after the last-chunk line ends the body, for example
                        // the closing pair of 0 CRLF CRLF.
                        if (!lastChunk) continue;
                        done = true;
                    } else {
                        // stream ended before the last chunk
                        done = true;
                    }
                }
                outputStream.write(buffer, 0, r);
                if (done) return;
                r = 0;
            }
        } else {
            byte[] buffer = new byte[4096];
            int n, total = 0;
            try {
                while (total < contentLength) {
                    n = connection.input.read(buffer, 0, buffer.length);
                    // A read of -1 stops the loop early; the shortfall is then reported below as
                    // an EOFException.
                    if (n < 0) break;
                    total += n;
                    outputStream.write(buffer, 0, n);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (total < contentLength) throw new EOFException("body ended at " + total + " of " + contentLength);
        }
        if (Logger.debug()) Logger.d("c", "read end");
    }
}
