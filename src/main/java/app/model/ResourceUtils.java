/*
 * Static helpers for reading "key number" text. findValueInStream looks for a line starting with
 * the key in the first buffer read from a stream, then asks parseIntAt for the first run of digits
 * after the key. Both return -1 when nothing is found, and closeQuietly swallows close failures.
 */
package app.model;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ResourceUtils {

    public static final ConcurrentHashMap cache = new ConcurrentHashMap();

    /**
     * 关闭可关闭资源，异常会被捕获。
     */
    public static void closeQuietly(Closeable closeable) {
        // Null is ignored, and any exception from close is printed rather than rethrown.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 
     * parseIntAt
     * @param startPos 开始检查的位置
     * @param chunk 数据块 
     */
    public static int parseIntAt(int startPos, byte[] chunk) {
        // Scans from startPos up to the first newline (byte 10). For example, with chunk "y 12\n"
        // and startPos 0, it skips 'y' and the space, finds '1' at index 2, extends to index 4 and
        // returns 12.
        int end = chunk.length;
        for (int i = startPos; i < end; i++) {
            byte b = chunk[i];
            if (b == 10) {
                return -1;
            }
            if (Character.isDigit(b)) {
                int digitEnd = i + 1;
                while (digitEnd < chunk.length && Character.isDigit(chunk[digitEnd])) {
                    digitEnd++;
                }

                // This String constructor takes each byte as the low half of a char; a digit run
                // too long for an int makes parseInt throw NumberFormatException.
                String numStr = new String(chunk, 0, i, digitEnd - i);
                return Integer.parseInt(numStr);
            }
        }
        return -1;
    }

    /** 查找以 key 开头的行，然后解析其后的数字 */
    public static int findValueInStream(String key, FileInputStream fs) {
        // Only one read of up to 1024 bytes is examined, so a key that appears later in the stream
        // yields -1.
        byte[] buffer = new byte[1024];
        try {
            int read = fs.read(buffer);
            for (int i = 0; i < read; i++) {
                byte b = buffer[i];
                // Matching is tried at offset 0 and after each newline, and the key must be
                // non-empty. For example, with buffer "ab 5\nkey 12\n" and key "key", the match
                // ends at index 7 and 12 is returned.
                if (b == 10 || i == 0) {
                    if (b == 10) {
                        // 跳过换行符
                        i++;
                    }
                    int j = i;
                    for (; j < read; j++) {
                        int offset = j - i;
                        if (buffer[j] == key.charAt(offset)) {
                            if (offset == key.length() - 1) {
                                return parseIntAt(j, buffer);
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
        } catch (IOException | NumberFormatException e) {
            // 读取或解析失败时返回 -1
        }
        return -1;
    }
}
