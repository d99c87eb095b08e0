/*
 * Decodes a read-small-file request (operation 1) into file type, id, offset, length and a flag.
 */
package rcsp.smallfile;

import com.jieli.bluetooth.bean.file.small.SmallFileData;

import param.BaseParam;

import java.nio.ByteBuffer;

public final class ReadSmallFileParam extends BaseParam {

    public int fileType;
    public int fileId;
    public int offset;
    public int dataLen;
    public int flag;

    public ReadSmallFileParam(int status, byte[] params) {
        super(status, params);
    }

    @Override
    public String toString() {
        return "ReadSmallFileParam{" +
                "fileType=" + SmallFileData.c(fileType) +
                ", fileId=" + fileId +
                ", offset=" + offset +
                ", dataLen=" + dataLen +
                ", flag=" + flag +
                '}';
    }

    @Override
    public int parse(byte[] data) {
        int ret = super.parse(data);
        if (ret <= 0) return ret;
        if (op != 1) return 0;
        byte[] params = payload;
        // Needs 8 bytes: 1 type, 2 id, 2 offset, 2 length and 1 flag. A shorter payload leaves the
        // fields untouched and still returns the base result; any other operation returns 0.
        if (params.length < 8) return ret;
        ByteBuffer buffer = ByteBuffer.wrap(params);
        fileType = buffer.get() & 0xff;
        fileId = buffer.getShort();
        offset = buffer.getShort();
        dataLen = buffer.getShort();
        // Bytes past the eighth are ignored.
        flag = buffer.get() & 0xff;
        return ret;
    }
}
