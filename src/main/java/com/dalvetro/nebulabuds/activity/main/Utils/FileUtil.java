/*
 * Reads a whole file into memory and returns it Base64-encoded. It can also write bytes to a path,
 * optionally Base64-decoding them first.
 */
package com.dalvetro.nebulabuds.activity.main.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class FileUtil {
    public static String loadMediaAsBase64(String path) throws IOException {
        FileInputStream fis = new FileInputStream(path);
        byte[] buffer = new byte[1024 * 1024]; // 读取缓冲区
        int bytesRead;

        // 创建一个ByteArrayOutputStream来保存读取的字节
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            // Each pass reads up to 1 MiB, and only bytesRead bytes are copied, so a short final
            // chunk adds no stale buffer bytes.
            while ((bytesRead = fis.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, bytesRead);
            }
        } finally {
            // The input stream is closed even when a read throws.
            fis.close();
        }
        byteArrayOutputStream.close();

        // 将二进制数据编码为Base64字符串
        return Base64.getEncoder().encodeToString(byteArrayOutputStream.toByteArray());
    }

    public static String saveFile(String path, byte[] data, boolean needDecode)
            throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            file.createNewFile();
        }
        if (needDecode) {
            // The bytes are read as UTF-8 Base64 text; invalid Base64 makes the decoder throw
            // IllegalArgumentException.
            String dataStr = new String(data, StandardCharsets.UTF_8);
            data = Base64.getDecoder().decode(dataStr);
        }
        // Opening without append replaces any existing contents of the file.
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
        // The same path that was passed in is returned.
        return path;
    }
}
