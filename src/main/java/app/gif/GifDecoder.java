/*
 * Walks the block structure of a GIF in a ByteBuffer and fills a GifHeader without decoding
 * pixels. readHeader checks the signature, then reads the screen descriptor and the global color
 * table. It then loops over blocks until the trailer, adding a GifFrame for each image descriptor
 * along with its data position. Graphic control and NETSCAPE extensions supply timing and the loop
 * count. Read failures set header.status to 1 rather than throw, and loops stop on isError. buffer
 * and header must be set first, with the buffer in little-endian order, since getShort follows it.
 */
package app.gif;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class GifDecoder {

    /**
     * The largest sub-block is 255 bytes, so one data sub-block always fits.
     */
    public final byte[] block = new byte[256];
    /**
     * Length of the last sub-block read by readBlock; 0 marks the block terminator.
     */
    public int blockSize = 0;
    public ByteBuffer buffer;
    public GifHeader header;

    public final boolean isError() {
        return this.header.status != 0;
    }

    public final GifHeader readHeader() {
        if (buffer == null) throw new IllegalStateException("You must call setData() before parseHeader()");
        if (isError()) return header;
        final StringBuilder stringBuilder = new StringBuilder();
        int i = 0;
        // Reads all six signature bytes but checks only the first three, so the version suffix is
        // not validated.
        while (i < 6) {
            stringBuilder.append((char) readByte());
            i++;
        }
        if (!stringBuilder.toString().startsWith("GIF")) header.status = 1;
        else {
            header.width = buffer.getShort();
            header.height = buffer.getShort();
            final int packedFields = readByte();
            header.hasGlobalColorTable = ((packedFields & 128) != 0);
            // The table size comes from the low three bits; e.g. packed 0xF7 gives 2^(7+1) = 256
            // entries, and 0x00 gives 2.
            header.globalColorTableSize = (int) Math.pow(2.0d, (packedFields & 7) + 1);
            header.bgIndex = readByte();
            // Pixel aspect ratio, not used.
            readByte();
            if (header.hasGlobalColorTable && !isError()) {
                header.colorTable = readColorTable(header.globalColorTableSize);
                // readColorTable always returns 256 slots, so any byte index passes; slots past
                // the declared size are 0.
                if (header.colorTable != null && header.bgIndex >= 0 && header.bgIndex < header.colorTable.length) {
                    header.bgColor = header.colorTable[header.bgIndex];
                }
            }
        }
        if (!isError()) {
            boolean done = false;
            while (!done && !isError() && header.frameCount <= Integer.MAX_VALUE) {
                final int code = readByte();
                // 33: extension, 44: image descriptor, 59: trailer
                if (code != 33) {
                    if (code != 44) {
                        if (code != 59) {
                            header.status = 1;
                        } else done = true;
                    } else {
                        // Reuses the frame opened by a preceding graphic control extension, so its
                        // timing applies to this image; without one, a default frame is created.
                        if (header.currentFrame == null) header.currentFrame = new GifFrame();
                        header.currentFrame.x = buffer.getShort();
                        header.currentFrame.y = buffer.getShort();
                        header.currentFrame.w = buffer.getShort();
                        header.currentFrame.h = buffer.getShort();
                        final int localFlags = readByte();
                        final boolean hasLocalColorTable = (localFlags & 128) != 0;
                        final int localColorTableSize = (int) Math.pow(2.0, (localFlags & 7) + 1);
                        final GifFrame currentFrame = header.currentFrame;
                        currentFrame.interlace = ((localFlags & 64) != 0);
                        if (hasLocalColorTable) {
                            currentFrame.localColorTable = readColorTable(localColorTableSize);
                        } else {
                            currentFrame.localColorTable = null;
                        }
                        // Records where the LZW minimum code size byte starts, so pixel data can
                        // be found later; that byte and the data sub-blocks are then skipped.
                        header.currentFrame.bufferPosition = buffer.position();
                        readByte();
                        skipBlock();
                        if (!isError()) {
                            // A frame counts only if its data was skipped without error.
                            header.frameCount++;
                            header.frames.add(header.currentFrame);
                        }
                    }
                } else {
                    // 1: plain text, 249: graphic control, 254: comment, 255: application extension
                    final int label = readByte();
                    if (label != 1) {
                        if (label != 249) {
                            if (label != 254) {
                                if (label != 255) {
                                    skipBlock();
                                } else {
                                    readBlock();
                                    final StringBuilder appIdBuilder = new StringBuilder();
                                    for (int j = 0; j < 11; ++j) {
                                        // The first 11 bytes hold the application identifier and
                                        // authentication code.
                                        appIdBuilder.append((char) this.block[j]);
                                    }
                                    if (appIdBuilder.toString().equals("NETSCAPE2.0")) {
                                        do {
                                            readBlock();
                                            // Sub-block id 1 carries a little-endian loop count;
                                            // e.g. bytes 0x05 0x00 give 5. Reading continues to
                                            // the zero-length terminator.
                                            if (this.block[0] == 1) {
                                                header.loopCount = ((this.block[1] & 255) | ((this.block[2] & 255) << 8));
                                            }
                                        } while (this.blockSize > 0 && !isError());
                                    } else {
                                        skipBlock();
                                    }
                                }
                            } else {
                                skipBlock();
                            }
                        } else {
                            // Opens a new frame whose settings apply to the next image descriptor.
                            header.currentFrame = new GifFrame();
                            // Skips the extension's fixed block-size byte.
                            readByte();
                            final int controlFlags = readByte();
                            final GifFrame frame = header.currentFrame;
                            // Disposal is bits 2 to 4; e.g. flags 0x09 give 0x08 >> 2 = 2, while 0
                            // (unspecified) becomes 1.
                            if ((frame.disposal = (controlFlags & 28) >> 2) == 0) {
                                frame.disposal = 1;
                            }
                            header.currentFrame.transparency = ((controlFlags & 1) != 0);
                            short delay = buffer.getShort();
                            // Delay is in hundredths of a second; values under 2 become 10 (100
                            // ms), and e.g. 5 becomes 50 ms.
                            if (delay < 2) {
                                delay = 10;
                            }
                            header.currentFrame.delayMs = 10 * delay;
                            header.currentFrame.transparentIndex = readByte();
                            // Consumes the block terminator.
                            readByte();
                        }
                    } else {
                        skipBlock();
                    }
                }
            }
            // Only true if the counter wrapped past Integer.MAX_VALUE.
            if (header.frameCount < 0) {
                header.status = 1;
            }
        }
        return header;
    }

    public final int readByte() {
        try {
            // The mask yields 0 to 255. On underflow it returns 0 and flags an error, and that 0
            // also ends any block loop reading it as a length.
            return buffer.get() & 255;
        } catch (Exception ex) {
            header.status = 1;
            return 0;
        }
    }

    public final void readBlock() {
        // A single get call copies the whole sub-block, so the loop makes one pass; underflow
        // flags an error instead of throwing.
        if ((blockSize = readByte()) > 0) {
            int offset = 0;
            try {
                while (offset < this.blockSize) {
                    final int n = this.blockSize - offset;
                    buffer.get(this.block, offset, n);
                    offset += n;
                }
            } catch (Exception ex) {
                header.status = 1;
            }
        }
    }

    public final int[] readColorTable(final int n) {
        // Each entry takes three bytes and alpha is forced opaque; e.g. 0x12 0x34 0x56 gives
        // 0xFF123456. On underflow the method returns null with the error flag set.
        final byte[] rgb = new byte[3 * n];
        int[] table = null;
        try {
            buffer.get(rgb);
            table = new int[256];
            for (int i = 0, index = 0; i < n; i++) {
                table[i] = ((rgb[index++] & 255) << 16 | -16777216 | (rgb[index++] & 255) << 8 | (rgb[index++] & 255));
            }
        } catch (BufferUnderflowException ex) {
            header.status = 1;
        }
        return table;
    }

    public final void skipBlock() {
        int blockLength;
        do {
            blockLength = readByte();
            // The position is clamped to the limit, so a truncated block stops at the end, where
            // readByte then returns 0 and ends the loop.
            final int min = Math.min(buffer.position() + blockLength, buffer.limit());
            ((Buffer) buffer).position(min);
        } while (blockLength > 0);
    }
}
