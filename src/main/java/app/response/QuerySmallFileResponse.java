/*
 * Decodes a small-file query reply into a version byte and a list of SmallFileInfo entries for the
 * file type given at construction. The constructor seeds the base response with the encoding of an
 * empty list, which is a single zero byte. parse then replaces files with entries split from the
 * payload. Only version 0 entries are understood; any other version, or a tail shorter than four
 * bytes, ends the scan, so files may be left empty.
 */
package app.response;

import app.util.BytesUtil;

import command.BaseResponse;

import com.jieli.bluetooth.bean.file.small.SmallFileData;
import com.jieli.bluetooth.bean.file.small.SmallFileInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class QuerySmallFileResponse extends BaseResponse {
    public final int fileType;
    public int version;
    public final ArrayList files;

    public QuerySmallFileResponse(int type) throws IOException {
        super(0, QuerySmallFileResponse.encodeFiles(new ArrayList()), 1);
        this.fileType = type;
        this.version = 0;
        this.files = new ArrayList();
    }

    @Override
    final public int parse(byte[] src) {
        int result = super.parse(src);
        // Only op 0 carries the list; any other op leaves files and version untouched.
        if (result > 0 && this.op == 0) {
            byte[] dt = (byte[]) this.data;
            if (dt.length >= 1) {
                ByteBuffer buffer = ByteBuffer.wrap(dt);
                this.version = buffer.get() & 255;
                byte[] emptyData = new byte[0];
                int remaining = buffer.remaining();
                if (remaining > 0) {
                    dt = new byte[buffer.remaining()];
                    buffer.get(dt);
                } else {
                    dt = emptyData;
                }
                ArrayList originFiles = new ArrayList();
                int offset = 0;
                // Each pass reads one entry at the current offset. For example, payload 00 | 00 01
                // 00 02 | 00 03 gives version 0 and one entry with c=1 and d=2, then stops because
                // only two bytes remain.
                while (offset < dt.length) {
                    SmallFileInfo smallFileInfo = new SmallFileInfo(this.fileType, this.version);
                    byte[] of = Arrays.copyOfRange(dt, offset, dt.length);
                    // a version 0 entry is two 16-bit values, four bytes in all
                    if (of != null && of.length != 0
                            && this.version == 0 && of.length >= 4) {
                        smallFileInfo.c = BytesUtil.readUnsigned(0, 2, of);
                        smallFileInfo.d = BytesUtil.readUnsigned(2, 2, of);
                        remaining = 4;
                    } else {
                        remaining = 0;
                    }
                    if (remaining <= 0) {
                        break;
                    }
                    offset += remaining;
                    originFiles.add(smallFileInfo);
                }
                // The list is cleared and refilled in place, so anyone holding a reference to
                // files sees the new entries.
                ArrayList files = this.files;
                files.clear();
                files.addAll(originFiles);
            }
        }
        return result;
    }

    @Override
    final public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("QuerySmallFileResponse{fileType=").append(SmallFileData.c(this.fileType));
        sb.append(", version=").append(this.version);
        sb.append(", files=").append(this.files);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Writes a zero version byte, then for each entry whose b is 0 writes c and d as two
     * big-endian bytes each; other entries add nothing.
     */
    private static byte[] encodeFiles(ArrayList files) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            os.write(0);
            Iterator it = files.iterator();
            while (it.hasNext()) {
                SmallFileInfo info = (SmallFileInfo) it.next();
                ByteArrayOutputStream os1 = new ByteArrayOutputStream();
                try {
                    if (info.b == 0) {
                        os1.write(BytesUtil.shortToBytes(info.c));
                        os1.write(BytesUtil.shortToBytes(info.d));
                    }
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                os.write(os1.toByteArray());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return os.toByteArray();
    }
}
