/*
 * Decodes a delete-small-file request (operation 4) into a file type and a file id.
 */
package rcsp.smallfile;

import com.jieli.bluetooth.bean.file.small.SmallFileData;

import param.BaseParam;

import java.nio.ByteBuffer;

public final class DeleteSmallFileParam extends BaseParam {

    public int fileType;
    public int fileId;

    public DeleteSmallFileParam(int status, byte[] params) {
        super(status, params);
    }

    @Override
    public String toString() {
        return "DeleteSmallFileParam{" +
                "fileType=" + SmallFileData.c(fileType) +
                ", fileId=" + fileId +
                '}';
    }

    @Override
    public int parse(byte[] data) {
        int ret = super.parse(data);
        if (ret <= 0) return ret;
        if (op != 4) return 0;
        byte[] params = payload;
        // Needs 3 bytes: an unsigned type byte, then a big-endian signed 16-bit id. A shorter
        // payload leaves both fields untouched yet returns the base result; any other operation
        // returns 0.
        if (params.length < 3) return ret;
        ByteBuffer buffer = ByteBuffer.wrap(params);
        fileType = buffer.get() & 0xff;
        fileId = buffer.getShort();
        return ret;
    }
}
