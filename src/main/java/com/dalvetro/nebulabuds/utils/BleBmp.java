package com.dalvetro.nebulabuds.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * BMP 传图的小工具: 字节转十六进制日志串, 以及把组好的 BMP 存到应用私有目录以便查看。
 */
public class BleBmp {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Upper-case hex with no separators, e.g. {0x01, (byte) 0xAB} gives "01AB"; null gives "".
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] & 0xFF) >>> 4];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    /**
     * Writes the buffer to getFilesDir()/fileName, replacing an earlier file of that name. A
     * failed write is only logged, so the transfer that follows is not held up.
     */
    public static void saveBMPToInternalDir(Context context, byte[] bmp, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            out.write(bmp);
            LogCollector.addLog("BMP已保存: " + file.getAbsolutePath());
        } catch (IOException e) {
            LogCollector.addLog("BMP保存失败: " + e.getMessage());
        }
    }
}
