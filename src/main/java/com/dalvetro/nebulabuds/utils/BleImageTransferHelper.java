package com.dalvetro.nebulabuds.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * 眼镜屏幕传图: 按屏幕参数裁剪图片, 组 24 位 BMP, 再拆成逻辑大包和 BLE 小包。
 * <p>
 * 线上格式 (整数都是小端, 与设备 0x18 屏幕参数帧一致):
 * 协议头 = 0x20, 总长度 (4 字节), 大包个数 (2 字节);
 * 小包 = 大包序号 (从 1 开始, 2 字节) + 至多 blePacketSize - 2 字节数据。
 */
public class BleImageTransferHelper {
    /**
     * Identifier of the transmission header.
     */
    public static final int HEADER_ID = 0x20;
    /**
     * Bytes in front of the data of each BLE slice: the logical packet number.
     */
    public static final int SLICE_HEADER_SIZE = 2;

    /**
     * Screen parameters as the device reports them: size in pixels, corner radius in pixels and
     * rotation in degrees.
     */
    public static class ScreenSpec {
        public final int width;
        public final int height;
        public final int radius;
        public final int angle;

        public ScreenSpec(int width, int height, int radius, int angle) {
            this.width = width;
            this.height = height;
            this.radius = radius;
            this.angle = angle;
        }
    }

    /**
     * Rotates the image by spec.angle, scales it to cover the screen and crops the centre, then
     * rounds the corners by spec.radius. With keepAlpha the corners are transparent (a PNG for the
     * watch file); without it they are black, because the BMP sent over BLE has no alpha. A size of
     * 0 keeps the image's own size. Returns null for a null bitmap.
     */
    public static Bitmap processBitmap(Bitmap source, ScreenSpec spec, boolean keepAlpha) {
        if (source == null) {
            return null;
        }
        Bitmap rotated = source;
        if (spec.angle % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(spec.angle);
            rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }
        int width = spec.width > 0 ? spec.width : rotated.getWidth();
        int height = spec.height > 0 ? spec.height : rotated.getHeight();
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        if (!keepAlpha) {
            canvas.drawColor(Color.BLACK);
        }
        // Centre crop: the larger scale makes the image cover the whole screen.
        float scale = Math.max((float) width / rotated.getWidth(), (float) height / rotated.getHeight());
        Matrix fit = new Matrix();
        fit.postScale(scale, scale);
        fit.postTranslate((width - rotated.getWidth() * scale) / 2f, (height - rotated.getHeight() * scale) / 2f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (spec.radius > 0) {
            Bitmap layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas layerCanvas = new Canvas(layer);
            layerCanvas.drawRoundRect(new RectF(0, 0, width, height), spec.radius, spec.radius, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            layerCanvas.drawBitmap(rotated, fit, paint);
            paint.setXfermode(null);
            canvas.drawBitmap(layer, 0, 0, paint);
        } else {
            canvas.drawBitmap(rotated, fit, paint);
        }
        return out;
    }

    /**
     * A 24-bit BMP file: 14-byte file header, 40-byte info header, then the rows bottom-up in
     * B, G, R order, each padded to a multiple of 4 bytes.
     */
    public static byte[] buildBmpBuffer(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowSize = (width * 3 + 3) & ~3;
        int imageSize = rowSize * height;
        int fileSize = 54 + imageSize;
        byte[] buf = new byte[fileSize];
        buf[0] = 'B';
        buf[1] = 'M';
        putInt(buf, 2, fileSize);
        putInt(buf, 10, 54);
        putInt(buf, 14, 40);
        putInt(buf, 18, width);
        putInt(buf, 22, height);
        putShort(buf, 26, 1);
        putShort(buf, 28, 24);
        putInt(buf, 34, imageSize);
        putInt(buf, 38, 2835);
        putInt(buf, 42, 2835);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, height - 1 - y, width, 1);
            int pos = 54 + y * rowSize;
            for (int x = 0; x < width; x++) {
                int c = row[x];
                buf[pos++] = (byte) (c & 0xFF);
                buf[pos++] = (byte) ((c >> 8) & 0xFF);
                buf[pos++] = (byte) ((c >> 16) & 0xFF);
            }
        }
        return buf;
    }

    /**
     * Consecutive packets of packetSize bytes; the last one holds the rest. 10,000 bytes with
     * 4096 give 4096, 4096 and 1808.
     */
    public static List<byte[]> splitLogicalPackets(byte[] data, int packetSize) {
        List<byte[]> packets = new ArrayList<>();
        for (int start = 0; start < data.length; start += packetSize) {
            int end = Math.min(start + packetSize, data.length);
            byte[] packet = new byte[end - start];
            System.arraycopy(data, start, packet, 0, packet.length);
            packets.add(packet);
        }
        return packets;
    }

    public static byte[] buildTransmissionHeader(int totalLength, int packetCount) {
        byte[] header = new byte[7];
        header[0] = (byte) HEADER_ID;
        putInt(header, 1, totalLength);
        putShort(header, 5, packetCount);
        return header;
    }

    /**
     * Slices of at most blePacketSize bytes, each starting with the 1-based logical packet number.
     */
    public static List<byte[]> splitBlePackets(byte[] logicalData, int logicalIndex, int blePacketSize) {
        int dataSize = Math.max(1, blePacketSize - SLICE_HEADER_SIZE);
        List<byte[]> slices = new ArrayList<>();
        for (int start = 0; start < logicalData.length; start += dataSize) {
            int length = Math.min(dataSize, logicalData.length - start);
            byte[] slice = new byte[SLICE_HEADER_SIZE + length];
            putShort(slice, 0, logicalIndex);
            System.arraycopy(logicalData, start, slice, SLICE_HEADER_SIZE, length);
            slices.add(slice);
        }
        return slices;
    }

    private static void putInt(byte[] buf, int offset, int value) {
        buf[offset] = (byte) value;
        buf[offset + 1] = (byte) (value >> 8);
        buf[offset + 2] = (byte) (value >> 16);
        buf[offset + 3] = (byte) (value >> 24);
    }

    private static void putShort(byte[] buf, int offset, int value) {
        buf[offset] = (byte) value;
        buf[offset + 1] = (byte) (value >> 8);
    }
}
