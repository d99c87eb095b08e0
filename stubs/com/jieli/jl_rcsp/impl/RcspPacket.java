// Stand-in RCSP frame codec (SDK not served): this stand-in's own framing with a CRC-16, since the device's real wire format is not known.
package com.jieli.jl_rcsp.impl;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Frame: 'R' 'C', flags (bit7 command, bit6 wants reply), op code, sequence number, payload length
 * (u16 LE), payload, CRC-16/CCITT-FALSE (u16 LE) over flags..payload. A reply repeats the op code
 * and sequence number and starts its payload with a status byte (0 = ok).
 */
public final class RcspPacket {
    public static final int FLAG_COMMAND = 0x80;
    public static final int FLAG_WANT_REPLY = 0x40;

    public final int flags;
    public final int opCode;
    public final int sn;
    public final byte[] payload;

    public RcspPacket(int flags, int opCode, int sn, byte[] payload) {
        this.flags = flags & 0xFF;
        this.opCode = opCode & 0xFF;
        this.sn = sn & 0xFF;
        this.payload = payload == null ? new byte[0] : payload;
    }

    public boolean isCommand() {
        return (flags & FLAG_COMMAND) != 0;
    }

    public byte[] encode() {
        byte[] out = new byte[payload.length + 9];
        out[0] = 'R';
        out[1] = 'C';
        out[2] = (byte) flags;
        out[3] = (byte) opCode;
        out[4] = (byte) sn;
        out[5] = (byte) payload.length;
        out[6] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, out, 7, payload.length);
        int crc = crc16(out, 2, payload.length + 5);
        out[out.length - 2] = (byte) crc;
        out[out.length - 1] = (byte) (crc >> 8);
        return out;
    }

    public static int crc16(byte[] data, int off, int len) {
        int crc = 0xFFFF;
        for (int i = off; i < off + len; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int b = 0; b < 8; b++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
        }
        return crc & 0xFFFF;
    }

    /** Collects bytes that may arrive split or joined, and yields whole, CRC-checked frames. */
    public static final class Parser {
        private final ByteArrayOutputStream buf = new ByteArrayOutputStream();

        public synchronized List<RcspPacket> feed(byte[] data) {
            if (data != null) buf.write(data, 0, data.length);
            byte[] b = buf.toByteArray();
            List<RcspPacket> out = new ArrayList<>();
            int p = 0;
            while (b.length - p >= 9) {
                if (b[p] != 'R' || b[p + 1] != 'C') { p++; continue; }
                int len = (b[p + 5] & 0xFF) | (b[p + 6] & 0xFF) << 8;
                if (b.length - p < len + 9) break;
                int crc = (b[p + 7 + len] & 0xFF) | (b[p + 8 + len] & 0xFF) << 8;
                if (crc != crc16(b, p + 2, len + 5)) { p++; continue; }
                byte[] payload = new byte[len];
                System.arraycopy(b, p + 7, payload, 0, len);
                out.add(new RcspPacket(b[p + 2], b[p + 3], b[p + 4], payload));
                p += len + 9;
            }
            buf.reset();
            buf.write(b, p, b.length - p);
            return out;
        }
    }
}
