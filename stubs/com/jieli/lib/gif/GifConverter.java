// Stand-in GIF converter (SDK not served): decodes a GIF (LZW, disposal, transparency) into frames and packs them as RGB565 into a bin; the bin layout is this stand-in's own (the device's real one is not known).
package com.jieli.lib.gif;

import android.os.Handler;
import android.os.Looper;

import com.jieli.lib.gif.model.GifBin;
import com.jieli.lib.gif.model.GifConvertResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Bin layout (little-endian): "GIFB", u16 width, u16 height, u16 frame count, then per frame
 * u16 delay in ms and width*height RGB565 pixels.
 */
public final class GifConverter {
    public static final int ERR_READ = 303;
    public static final int ERR_FORMAT = 304;

    /** The one converter; the caller checks b, runs conversions on a and reports through c. */
    public static final GifConverter d = new GifConverter();
    public ExecutorService a;
    /** True while a conversion runs. */
    public volatile boolean b;
    public final Handler c = new Handler(Looper.getMainLooper());

    /** Converts the GIF at filePath; mode and delay 0 keep the GIF's own frames and delays. */
    public GifConvertResult gifConvert(String filePath, int mode, int delay) {
        byte[] gif;
        try {
            gif = Files.readAllBytes(new File(filePath).toPath());
        } catch (IOException e) {
            return new GifConvertResult().setCode(ERR_READ).setMessage(String.valueOf(e.getMessage()));
        }
        try {
            Decoded decoded = decode(gif);
            byte[] bin = toBin(decoded);
            GifBin result = new GifBin().setWidth(decoded.width).setHeight(decoded.height).setData(bin)
                    .setName(new File(filePath).getName()).setPacket(false);
            return new GifConvertResult().setGifBin(result);
        } catch (RuntimeException e) {
            return new GifConvertResult().setCode(ERR_FORMAT).setMessage(String.valueOf(e.getMessage()));
        }
    }

    /** Frames of one GIF, each full-canvas ARGB. */
    public static final class Decoded {
        public int width, height;
        public final List<int[]> frames = new ArrayList<>();
        public final List<Integer> delaysMs = new ArrayList<>();
    }

    static byte[] toBin(Decoded d) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('G'); out.write('I'); out.write('F'); out.write('B');
        u16(out, d.width); u16(out, d.height); u16(out, d.frames.size());
        for (int f = 0; f < d.frames.size(); f++) {
            u16(out, d.delaysMs.get(f));
            for (int p : d.frames.get(f)) {
                int v = ((p >> 8) & 0xF800) | ((p >> 5) & 0x07E0) | ((p >> 3) & 0x001F);
                u16(out, v);
            }
        }
        return out.toByteArray();
    }

    private static void u16(ByteArrayOutputStream o, int v) {
        o.write(v & 0xFF);
        o.write((v >> 8) & 0xFF);
    }

    /** Decodes a GIF87a/89a byte array into composed frames. */
    public static Decoded decode(byte[] b) {
        if (b.length < 13 || b[0] != 'G' || b[1] != 'I' || b[2] != 'F') throw new IllegalArgumentException("Not a GIF file.");
        Decoded d = new Decoded();
        d.width = (b[6] & 0xFF) | (b[7] & 0xFF) << 8;
        d.height = (b[8] & 0xFF) | (b[9] & 0xFF) << 8;
        int flags = b[10] & 0xFF;
        int bg = b[11] & 0xFF;
        int pos = 13;
        int[] global = null;
        if ((flags & 0x80) != 0) {
            int n = 2 << (flags & 7);
            global = readTable(b, pos, n);
            pos += 3 * n;
        }
        int[] canvas = new int[d.width * d.height];
        int delay = 100, transparent = -1, dispose = 0;
        while (pos < b.length) {
            int block = b[pos++] & 0xFF;
            if (block == 0x3B) break;
            if (block == 0x21) {
                int label = b[pos++] & 0xFF;
                if (label == 0xF9 && (b[pos] & 0xFF) >= 4) {
                    int pf = b[pos + 1] & 0xFF;
                    dispose = (pf >> 2) & 7;
                    delay = ((b[pos + 2] & 0xFF) | (b[pos + 3] & 0xFF) << 8) * 10;
                    transparent = (pf & 1) != 0 ? b[pos + 4] & 0xFF : -1;
                }
                pos = skipSubBlocks(b, pos);
            } else if (block == 0x2C) {
                int ix = u16(b, pos), iy = u16(b, pos + 2), iw = u16(b, pos + 4), ih = u16(b, pos + 6);
                int lf = b[pos + 8] & 0xFF;
                pos += 9;
                int[] table = global;
                if ((lf & 0x80) != 0) {
                    int n = 2 << (lf & 7);
                    table = readTable(b, pos, n);
                    pos += 3 * n;
                }
                if (table == null) throw new IllegalArgumentException("No color table.");
                int minCode = b[pos++] & 0xFF;
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                while (true) {
                    int len = b[pos++] & 0xFF;
                    if (len == 0) break;
                    data.write(b, pos, len);
                    pos += len;
                }
                byte[] idx = lzw(data.toByteArray(), minCode, iw * ih);
                int[] before = dispose == 3 ? canvas.clone() : null;
                boolean interlaced = (lf & 0x40) != 0;
                int[] rows = rowOrder(ih, interlaced);
                for (int r = 0; r < ih; r++) {
                    int y = iy + rows[r];
                    if (y >= d.height) continue;
                    for (int x = 0; x < iw; x++) {
                        int cx = ix + x;
                        if (cx >= d.width) continue;
                        int ci = idx[r * iw + x] & 0xFF;
                        if (ci == transparent || ci >= table.length) continue;
                        canvas[y * d.width + cx] = table[ci];
                    }
                }
                d.frames.add(canvas.clone());
                d.delaysMs.add(delay <= 0 ? 100 : delay);
                if (dispose == 2) {
                    int fill = (global != null && transparent != bg && bg < global.length) ? global[bg] : 0;
                    for (int y = iy; y < Math.min(iy + ih, d.height); y++)
                        for (int x = ix; x < Math.min(ix + iw, d.width); x++) canvas[y * d.width + x] = fill;
                } else if (dispose == 3) {
                    canvas = before;
                }
                delay = 100; transparent = -1; dispose = 0;
            } else {
                break;
            }
        }
        if (d.frames.isEmpty()) throw new IllegalArgumentException("GIF has no frames.");
        return d;
    }

    private static int[] rowOrder(int h, boolean interlaced) {
        int[] rows = new int[h];
        if (!interlaced) {
            for (int i = 0; i < h; i++) rows[i] = i;
            return rows;
        }
        int k = 0;
        int[][] passes = {{0, 8}, {4, 8}, {2, 4}, {1, 2}};
        for (int[] p : passes) for (int y = p[0]; y < h; y += p[1]) rows[k++] = y;
        return rows;
    }

    private static int u16(byte[] b, int p) {
        return (b[p] & 0xFF) | (b[p + 1] & 0xFF) << 8;
    }

    private static int[] readTable(byte[] b, int pos, int n) {
        int[] t = new int[n];
        for (int i = 0; i < n; i++) {
            t[i] = 0xFF000000 | (b[pos + 3 * i] & 0xFF) << 16 | (b[pos + 3 * i + 1] & 0xFF) << 8 | (b[pos + 3 * i + 2] & 0xFF);
        }
        return t;
    }

    private static int skipSubBlocks(byte[] b, int pos) {
        while (pos < b.length) {
            int len = b[pos++] & 0xFF;
            if (len == 0) break;
            pos += len;
        }
        return pos;
    }

    /** Variable-length-code LZW as GIF uses it. */
    static byte[] lzw(byte[] in, int minCode, int pixels) {
        byte[] out = new byte[pixels];
        int clear = 1 << minCode, end = clear + 1;
        int[] prefix = new int[4096];
        byte[] suffix = new byte[4096];
        byte[] stack = new byte[4097];
        int size = minCode + 1, mask = (1 << size) - 1, next = end + 1, old = -1;
        byte first = 0;
        int bits = 0, acc = 0, op = 0;
        for (int i = 0; i < clear; i++) suffix[i] = (byte) i;
        for (int ip = 0; ip < in.length && op < pixels; ) {
            while (bits < size && ip < in.length) { acc |= (in[ip++] & 0xFF) << bits; bits += 8; }
            if (bits < size) break;
            int code = acc & mask;
            acc >>>= size; bits -= size;
            if (code == clear) { size = minCode + 1; mask = (1 << size) - 1; next = end + 1; old = -1; continue; }
            if (code == end) break;
            if (old == -1) { out[op++] = suffix[code]; old = code; first = suffix[code]; continue; }
            int sp = 0, cur = code;
            if (code >= next) { stack[sp++] = first; cur = old; }
            while (cur >= clear) { stack[sp++] = suffix[cur]; cur = prefix[cur]; }
            first = suffix[cur];
            stack[sp++] = first;
            while (sp > 0 && op < pixels) out[op++] = stack[--sp];
            if (next < 4096) {
                prefix[next] = old; suffix[next] = first; next++;
                if ((next & mask) == 0 && next < 4096) { size++; mask = (1 << size) - 1; }
            }
            old = code;
        }
        return out;
    }
}
