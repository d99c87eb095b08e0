/*
 * Streams a proxied HTTP body from a ProxyConnection's input into a caller's OutputStream as a
 * TypedOutput. A length of -1 selects chunked mode, which copies bytes until the zero-size chunk
 * and the line after it. Any other length copies that many bytes and throws EOFException if input
 * ends first. The connection's input is consumed as it is copied.
 */
package com.bytedance.ttnet.proxy;

import com.bytedance.common.utility.Logger;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;

import mime.TypedOutput;

public final class ProxyBody implements TypedOutput {
    public final ProxyConnection connection;
    public final String mimeType;
    /**
     * Body size in bytes, or -1 for a chunked body of unknown size.
     */
    public final long length;

    public ProxyBody(ProxyConnection connection, String mimeType, long length) {
        this.connection = connection;
        this.mimeType = mimeType;
        this.length = length;
    }

    @Override
    public final long length() {
        return this.length;
    }

    @Override
    public final String mimeType() {
        return this.mimeType;
    }

    @Override
    public final String digest() {
        return null;
    }

    @Override
    public final String fileName() {
        return null;
    }

    @Override
    public final void writeTo(OutputStream out) throws IOException {
        Logger.d("c", "write to " + this.length);

        final ProxyConnection connection = this.connection;

        final long length = this.length;
        if (length == -1L) {
            // chunked body: copy until the "0\r\n" chunk that follows a line break
            final byte[] bytes = new byte[4096];

            // isLf means the last bytes read were CR LF, isZero that a "0" CR LF line followed
            // one, and isEOF that copying stops after this flush.
            boolean isLf = false, isZero = false, isEOF = false;

            int pos = 0, b;

            while (true) {
                // Stopping at 4094 leaves room for the most one pass stores (three in the '0'
                // branch, two after CR), so the 4096-byte buffer cannot overflow; a full buffer is
                // flushed and refilled.
                if (pos < 4094) {
                    if ((b = connection.input.read()) >= 0) {
                        bytes[pos++] = (byte) b;
                        if (b == '\r') {
                            b = connection.input.read();
                            bytes[pos++] = (byte) b;
                            if (b != '\n') {
                                continue;
                            }
                            isLf = true;
                            if (!isZero) {
                                continue;
                            }
                            isEOF = true;
                        } else {
                            if (isLf) {
                                if (b == '0') {
                                    b = connection.input.read();
                                    int c = connection.input.read();
                                    bytes[pos++] = (byte) b;
                                    bytes[pos++] = (byte) c;

                                    // For "5\r\nhello\r\n0\r\n\r\n", the CR LF after hello sets
                                    // isLf, this "0\r\n" sets isZero, and the final CR LF sets
                                    // isEOF.
                                    if (b == '\r' && c == '\n') {
                                        isZero = true;
                                    }
                                }
                                isLf = false;
                            }
                            continue;
                        }
                    } else {
                        // End of input also ends the copy, after the buffered bytes are flushed.
                        isEOF = true;
                    }
                }

                out.write(bytes, 0, pos);

                if (isEOF) {
                    return;
                }
                pos = 0;
            }
        } else {
            final byte[] buff = new byte[4096];
            int bytesRead, totalBytesRead = 0;
            try {
                while (totalBytesRead < length) {
                    bytesRead = connection.input.read(buff, 0, 4096);
                    // A negative count means end of input; the shortfall check below reports it.
                    if (bytesRead < 0) break;
                    totalBytesRead += bytesRead;
                    out.write(buff, 0, bytesRead);
                }
            } catch (Exception e) {
                // Failures are only printed here, so a short copy still ends in the EOFException
                // below.
                e.printStackTrace();
            }
            if (totalBytesRead < length) throw new EOFException("body ended at " + totalBytesRead + " of " + length);
            Logger.d("c", "read end");
        }
    }
}
