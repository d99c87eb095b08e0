/*
 * Decides whether a URL serves a GIF by downloading only its first six bytes and comparing them
 * with the two GIF signatures, GIF87a and GIF89a. Any error gives false.
 */
package com.dalvetro.nebulabuds.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtils {


    // 通过网络URL判断GIF
    public static boolean isGifFromUrl(String url) {
        InputStream in = null;
        try {
            URL imageUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) imageUrl.openConnection();
            // Connecting and reading are each limited to 5000 ms; a timeout is caught and yields
            // false.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.connect();

            // 只读取文件头的6个字节
            in = connection.getInputStream();
            byte[] header = new byte[6];
            // read may return fewer bytes than requested, so the loop keeps accumulating until six
            // bytes arrive or the stream ends.
            int total = 0, n;
            while (total < 6 && (n = in.read(header, total, 6 - total)) > 0) total += n;
            // A stream that ends before 6 bytes gives false.
            if (total == 6) {
                String headerStr = new String(header, "ASCII");
                return "GIF87a".equals(headerStr) || "GIF89a".equals(headerStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed on every path, including after an exception.
                if (in != null) in.close();
            } catch (IOException ignored) {}
        }
        return false;
    }
}
