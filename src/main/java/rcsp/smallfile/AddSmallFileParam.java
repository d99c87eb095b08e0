/*
 * Decodes an add-small-file request (operation 2) into file type, offset, size, CRC and the
 * trailing file bytes.
 */
package rcsp.smallfile;

import com.jieli.bluetooth.bean.file.small.SmallFileData;

import param.BaseParam;

import java.nio.ByteBuffer;

public final class AddSmallFileParam extends BaseParam {
    public int fileType;
    public int offset;
    public int fileSize;
    public short crc;
    public byte[] fileData;

    public AddSmallFileParam(int status, byte[] params) {
        super(status, params);
    }

    @Override
    public String toString() {
        return "AddSmallFileParam{" +
                "fileType=" + SmallFileData.c(fileType) +
                ", offset=" + offset +
                ", fileSize=" + fileSize +
                ", crc=" + crc +
                ", fileData=" + (fileData == null ? "null" : String.valueOf(fileData.length)) +
                '}';
    }

    @Override
    public int parse(byte[] data) {
        int ret = super.parse(data);
        if (ret <= 0) return ret;
        // Any other operation returns 0. A payload under 7 bytes (1 type, 2 offset, 2 size, 2 CRC)
        // leaves the fields untouched but still returns the base result.
        if (op != 2) return 0;
        byte[] params = payload;
        if (params.length < 7) return ret;
        ByteBuffer buffer = ByteBuffer.wrap(params);
        fileType = buffer.get() & 0xff;
        // ByteBuffer reads big-endian signed shorts, so the bytes 0x01 0x02 give 258.
        offset = buffer.getShort();
        fileSize = buffer.getShort();
        crc = buffer.getShort();
        if (buffer.remaining() > 0) {
            fileData = new byte[buffer.remaining()];
            buffer.get(fileData);
        } else {
            fileData = new byte[0];
        }
        return ret;
    }
}
