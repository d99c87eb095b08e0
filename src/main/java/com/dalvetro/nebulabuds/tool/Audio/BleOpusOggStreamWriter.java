/*
 * Wraps raw Opus frames in Ogg pages and pushes them into a speech SDK PushAudioInputStream. The
 * first frame causes two header pages to be written ahead of it: an OpusHead marked as the first
 * page, then an OpusTags page. Each frame then gets a page of its own, and finish writes an empty
 * last page. Writing happens only through the synchronized writeOpusFrame and finish, which share
 * the page counter, the granule position and the two flags.
 */
package com.dalvetro.nebulabuds.tool.Audio;

import com.microsoft.cognitiveservices.speech.audio.PushAudioInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BleOpusOggStreamWriter {
    private static final int SAMPLE_RATE = 16000;
    /**
     * Frames are taken to be 20 ms each, and Opus granule positions count 48 kHz samples, so each
     * frame adds 960. After three frames the position is 2880.
     */
    private static final long OPUS_GRANULE_PER_20MS = 960L;

    private final PushAudioInputStream stream;
    private final int serial;
    private long granulePosition = 0;
    /**
     * Page counter: the header pages use 0 and 1, so the first audio page is 2.
     */
    private int sequence = 0;
    private boolean headerWritten = false;
    private boolean finished = false;

    public BleOpusOggStreamWriter(PushAudioInputStream stream) {
        this.stream = stream;
        // Low 31 bits of the current time, so the serial is never negative.
        this.serial = (int) (System.currentTimeMillis() & 0x7FFFFFFF);
    }

    public synchronized void writeOpusFrame(byte[] frame) {
        // After finish, and for null or empty frames, nothing is written.
        if (finished || frame == null || frame.length == 0) return;
        try {
            if (!headerWritten) {
                // Channel count is guessed once, from the first frame's length: 80 bytes or more
                // means 2 channels, fewer means 1. The guess holds for the whole stream.
                int channelCount = frame.length >= 80 ? 2 : 1;
                // Header type 0x02 marks the beginning of the stream. Both header pages carry
                // granule 0.
                writePage(buildOpusHead(channelCount), 0x02, 0);
                writePage(buildOpusTags(), 0x00, 0);
                headerWritten = true;
            }
            // Advanced before writing, so the first audio page carries 960, the end of that frame.
            granulePosition += OPUS_GRANULE_PER_20MS;
            writePage(frame, 0x00, granulePosition);
        } catch (IOException e) {
            // The IOException is rethrown unchecked, so callers see a failure without declaring
            // it.
            throw new IllegalStateException("write ogg opus frame failed", e);
        }
    }

    public synchronized void finish() {
        // Repeated calls do nothing. The flag is set before writing, so later writeOpusFrame calls
        // are ignored even if this write fails.
        if (finished) return;
        finished = true;
        try {
            if (headerWritten) {
                // Empty packet with the 0x04 end-of-stream flag and the last granule. It is
                // skipped when no frame was ever written, so an unused writer emits no pages at
                // all.
                writePage(new byte[0], 0x04, granulePosition);
            }
        } catch (IOException ignored) {
        }
    }

    private void writePage(byte[] packet, int headerType, long granulePosition) throws IOException {
        byte[] page = buildOggPage(packet, headerType, granulePosition);
        stream.write(page);
    }

    private byte[] buildOggPage(
        byte[] packet, int headerType, long granulePosition) throws IOException {
        // The packet is split into 255-byte segments: 300 bytes gives (300 + 254) / 255 = 2
        // segments, with lacing values 255 and 45. An empty packet has none.
        int segmentCount = packet.length == 0 ? 0 : (packet.length + 254) / 255;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{});
        out.write(0);
        out.write(headerType);
        writeLe64(out, granulePosition);
        writeLe32(out, serial);
        writeLe32(out, sequence++);
        // The checksum field is written as zero, so the CRC below is computed over the page with
        // that field zeroed and then patched in place.
        writeLe32(out, 0);
        out.write(segmentCount);

        int remaining = packet.length;
        for (int i = 0; i < segmentCount; i++) {
            int segment = Math.min(255, remaining);
            out.write(segment);
            remaining -= segment;
        }
        out.write(packet);

        byte[] page = out.toByteArray();
        // Ogg CRC-32: polynomial 0x04c11db7, zero initial value, high bit first and no final XOR.
        // It is stored little-endian.
        int crc = oggCrc(page);
        page[22] = (byte) (crc & 0xff);
        page[23] = (byte) ((crc >> 8) & 0xff);
        page[24] = (byte) ((crc >> 16) & 0xff);
        page[25] = (byte) ((crc >> 24) & 0xff);
        return page;
    }

    private byte[] buildOpusHead(int channelCount) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{});
        out.write(1);
        out.write(channelCount);
        // OpusHead fields after the version: channel count, pre-skip 312, input sample rate 16000,
        // output gain 0, then mapping family 0.
        writeLe16(out, 312);
        writeLe32(out, SAMPLE_RATE);
        writeLe16(out, 0);
        out.write(0);
        return out.toByteArray();
    }

    private byte[] buildOpusTags() throws IOException {
        byte[] vendor = "NebulaBuds".getBytes("UTF-8");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{});
        // The vendor string is length-prefixed. The trailing zero written below is the user
        // comment count.
        writeLe32(out, vendor.length);
        out.write(vendor);
        writeLe32(out, 0);
        return out.toByteArray();
    }

    private static int oggCrc(byte[] data) {
        // Computed bit by bit without a table, shifting each byte in from the top.
        int crc = 0;
        for (byte b : data) {
            crc ^= (b & 0xff) << 24;
            for (int i = 0; i < 8; i++) {
                boolean highBit = (crc & 0x80000000) != 0;
                crc <<= 1;
                if (highBit) {
                    crc ^= 0x04c11db7;
                }
            }
        }
        return crc;
    }

    /**
     * Little-endian helpers: writeLe16 with 312 writes 0x38, 0x01.
     */
    private static void writeLe16(ByteArrayOutputStream out, int value) {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }

    private static void writeLe32(ByteArrayOutputStream out, int value) {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
        out.write((value >> 16) & 0xff);
        out.write((value >> 24) & 0xff);
    }

    private static void writeLe64(ByteArrayOutputStream out, long value) {
        for (int i = 0; i < 8; i++) {
            out.write((int) ((value >> (8 * i)) & 0xff));
        }
    }
}
