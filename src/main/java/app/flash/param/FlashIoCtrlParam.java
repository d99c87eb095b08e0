/*
 * Holds the common layout of a flash I/O control message: one op byte, one flag byte, then a
 * payload. j() writes that layout and parse reads it back into op, flag and payload. Each subclass
 * calls super.parse first, then checks op and decodes the payload for its own case. toString
 * prints the op by name and the payload through PZHttpTools.appendBytes.
 */
package app.flash.param;

import com.ralnevan.lite.j.l_2;

import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class FlashIoCtrlParam extends l_2 {

    /**
     * 0x00：写数据
     * 0x01：读数据
     * 0x02：创建文件
     * 0x04：擦除数据
     * 0x05：删除文件
     * 0x06：写保护
     * 0x07：更新表盘标志
     * 0x08：查询写flash结果
     * 0x09：更新资源标志
     * 0x0A：恢复系统
     * 0x0B：获取文件信息
     * 0x0C：获取剩余空间
     */
    public int op;

    /**
     * Its meaning depends on the op and the subclass; parse stores it in the range 0 to 255.
     */
    public int flag;

    /**
     * 消息体
     */
    public byte[] payload;

    public FlashIoCtrlParam(int op, int flag, byte[] payload) {
        super(6, (byte) 0);
        this.op = op;
        this.flag = flag;
        this.payload = payload;
    }

    @Override
    public final byte[] j() {
        // Example: op 0x02, flag 1 and a six-byte payload give an eight-byte array.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // write(int) keeps only the low eight bits, so op and flag values above 255 are cut to
            // one byte.
            byteArrayOutputStream.write(op);
            byteArrayOutputStream.write(flag);
            byteArrayOutputStream.write(payload);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public String toString() {
        String opName = (op == 0x00 ? "OP_WRITE_DATA(0)" :
                (op == 0x01 ? "OP_READ_DATA(1)" :
                        (op == 0x02 ? "OP_CREATE_FILE(2)" :
                                (op == 0x03 ? "OP_CREATE_FILE(3)" :
                                        (op == 0x04 ? "OP_ERASE_DATA(4)" :
                                                (op == 0x05 ? "OP_DELETE_FILE(5)" :
                                                        (op == 0x06 ? "OP_WRITE_PROTECTION(6)" :
                                                                (op == 0x07 ? "OP_UPDATE_DIAL_FLAG(7)" :
                                                                        (op == 0x08 ? "OP_QUERY_WRITE_RESULT(8)" :
                                                                                (op == 0x09 ? "OP_UPDATE_RESOURCE_FLAG(9)" :
                                                                                        (op == 0x0A ? "OP_RESTORE_SYSTEM(10)" :
                                                                                                (op == 0x0B ? "OP_GET_FILE_INFO(11)" :
                                                                                                        (op == 0x0C ? "OP_GET_FREE_SPACE(12)" : "UNKNOWN_OP : " + op)))))))))))));
        StringBuilder builder = new StringBuilder("ExternalFlashIOCtrlParam{op=")
                .append(opName)
                .append(", flag=").append(flag)
                .append(", payload=");
        return PZHttpTools.appendBytes(payload, builder, '}');
    }

    public int parse(byte[] data) {
        // Input shorter than two bytes returns 0 and keeps the current op, flag and payload.
        if (data == null || data.length < 2) {
            return 0;
        }
        ByteBuffer wrap = ByteBuffer.wrap(data);
        this.op = wrap.get() & 0xFF;
        this.flag = wrap.get() & 0xFF;
        // The payload gets every byte after the first two, possibly none, so after a successful
        // parse it is an array and never null.
        int length = wrap.remaining();
        byte[] body = new byte[length];
        this.payload = body;
        if (wrap.remaining() > 0) {
            wrap.get(body);
        }
        // Returns the whole input length rather than the payload length, and 0 on rejection.
        return data.length;
    }
}
