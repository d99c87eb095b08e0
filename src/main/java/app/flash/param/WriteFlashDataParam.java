/*
 * Builds and decodes create-file and write-data messages. Mode 0 covers create file (op 0x02),
 * where offset holds the file size and content holds the path. Mode 1 covers write data (op 0x00),
 * where offset is a position and content holds raw bytes. The flag/size/path constructor encodes
 * the payload up front through buildPayload, while the op/flag/payload constructor leaves offset
 * and content for parse to fill.
 */
package app.flash.param;

import app.util.BytesUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.ByteBuffer;

public final class WriteFlashDataParam extends FlashIoCtrlParam {

    public WriteFlashDataParam(int flag, int fileSize, String filePath) throws IOException {
        super(0x02, flag, buildPayload(flag, fileSize, filePath));
        this.mode = 0;
        this.offset = fileSize;
        this.content = filePath;
    }

    /**
     * Flag 0 gives an empty payload; any other flag gives the size from BytesUtil.intToBytes
     * followed by the path bytes in the platform default charset.
     */
    private static byte[] buildPayload(int flag, int offset, String data) {
        byte[] bytes;
        if (flag == 0) {
            bytes = new byte[0];
        } else {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                byteArrayOutputStream.write(BytesUtil.intToBytes(offset));
                byteArrayOutputStream.write(data.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            bytes = byteArrayOutputStream.toByteArray();
        }
        return bytes;
    }

    /**
     * With flag 0 the payload is empty, so j() yields just the two bytes 02 00.
     */
    public WriteFlashDataParam() throws IOException {
        this(0x00, 0, "");
    }

    public WriteFlashDataParam(int op, int flag, byte[] payload) {
        super(op, flag, payload);
        this.mode = 1;
    }

    /**
     * 0：创建文件参数（content 为文件路径）
     * 1：写数据参数（content 为数据）
     */
    public int mode;

    public int offset;

    public Serializable content;

    @Override
    public String toString() {
        switch (mode) {
            case 0:
                return "CreateFlashFileParam{" +
                        "flag=" + flag +
                        ", fileSize=" + offset +
                        ", filePath='" + (String) content + '\'' +
                        '}';
            default:
                return "WriteDataParam{" +
                        "flag=" + flag +
                        ", offset=" + offset +
                        ", data=" + (content == null ? "null" : String.valueOf(((byte[]) content).length)) +
                        '}';
        }
    }

    @Override
    public int parse(byte[] data) {
        int parse = super.parse(data);
        if (parse <= 0) {
            return 0;
        }
        switch (mode) {
            case 0: {
                if (op != 0x02) return 0;
                // Flag 0 means no size or path is expected, so offset and content keep their
                // previous values.
                if (flag == 0) {
                    return parse;
                }
                // At least the four-byte big-endian offset is needed; the bytes after it, trimmed,
                // become the path, or "" when nothing follows.
                if (payload.length < 4) {
                    return 0;
                }
                ByteBuffer wrap = ByteBuffer.wrap(payload);
                this.offset = wrap.getInt();
                byte[] pathBytes = new byte[wrap.remaining()];
                if (wrap.hasRemaining()) {
                    wrap.get(pathBytes);
                    try {
                        content = new String(pathBytes).trim();
                    } catch (Exception e) {
                        e.printStackTrace();
                        content = "";
                    }
                    return parse;
                }
                content = "";
                return parse;
            }
            default: {
                if (op != 0x00) return 0;

                // Example: payload 00 00 01 00 AA BB gives offset 256 and a two-byte content
                // array, and a payload under four bytes returns 0.
                if (payload.length < 4) {
                    return 0;
                }
                ByteBuffer wrap = ByteBuffer.wrap(payload);
                this.offset = wrap.getInt();
                content = new byte[wrap.remaining()];
                if (wrap.remaining() > 0) {
                    wrap.get(((byte[]) this.content));
                }
                return parse;
            }
        }
    }
}
