/*
 * Decodes an update-small-file request (operation 3) into type, id, offset, size, CRC and the file
 * bytes that follow them.
 */
package rcsp.smallfile;

import com.jieli.bluetooth.bean.file.small.SmallFileData;

import param.BaseParam;

import java.nio.ByteBuffer;

public final class UpdateSmallFileParam extends BaseParam {

    public int fileType;
    public int fileId;
    public int offset;
    public int fileSize;
    public short crc;
    public byte[] fileData;

    public UpdateSmallFileParam(int status, byte[] params) {
        super(status, params);
    }

    @Override
    public String toString() {
        return "UpdateSmallFileParam{" +
                "fileType=" + SmallFileData.c(fileType) +
                ", fileId=" + fileId +
                ", offset=" + offset +
                ", fileSize=" + fileSize +
                ", crc=" + crc +
                ", fileData=" + (fileData == null ? "null" : fileData.length) +
                '}';
    }

    @Override
    public int parse(byte[] data) {
        int ret = super.parse(data);
        if (ret <= 0) return ret;
        if (op != 3) return 0;
        byte[] params = payload;
        // Needs 9 bytes: 1 type byte, then four big-endian signed shorts for id, offset, size and
        // CRC. A shorter payload leaves the fields untouched and returns the base result; any
        // other operation returns 0.
        if (params.length < 9) return ret;
        ByteBuffer buffer = ByteBuffer.wrap(params);
        fileType = buffer.get() & 0xff;
        fileId = buffer.getShort();
        offset = buffer.getShort();
        fileSize = buffer.getShort();
        crc = buffer.getShort();
        // fileData starts empty, so a 9-byte payload yields a zero-length array rather than null.
        fileData = new byte[0];
        if (buffer.remaining() > 0) {
            fileData = new byte[buffer.remaining()];
            buffer.get(fileData);
        }
        return ret;
    }
}
