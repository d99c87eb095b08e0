/*
 * Builds and decodes packets whose body is an action byte, a length byte and that many data bytes,
 * on top of BaseParam's op and payload. Construction encodes the body through buildBody before
 * BaseParam sees it. parse lets BaseParam split the packet, checks the op, and then unpacks the
 * body back into action and payload2.
 */
package bluetooth.params;

import command.BaseParam;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * 包含操作码和参数的操作参数
 */
public class ActionParam extends BaseParam {
    /**
     * This is the expected op, and parse rejects any packet whose op differs.
     */
    public final int opCode;
    public int action;
    public byte[] payload2;

    @Override
    public String toString() {
        return "ActionParam{" + "opCode=" + opCode + ", op=" + op + ", action=" + action + ", payload=" + Arrays.toString(payload2) + '}';
    }

    public ActionParam(int opCode, int action, byte[] payload) throws IOException {
        this(opCode, payload, action, false);
    }

    public ActionParam(int opCode, byte[] paramB, int action, boolean unused) throws IOException {
        super(opCode, buildBody(action, paramB));
        this.opCode = opCode;
        this.action = action;
        this.payload2 = paramB;
    }

    // 数据格式：action、数据长度、数据
    private static byte[] buildBody(int action, byte[] array) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // write(int) keeps only the low eight bits, so action and length each take one byte; e.g.
        // action 1 with {0x0A,0x0B} gives {1,2,0x0A,0x0B}, and a null payload gives {action,0}.
        out.write(action);
        int length = array == null ? 0 : array.length;
        out.write(length);

        if (length > 0) {
            try {
                out.write(array);
            } catch (IOException e) {
            }
        }
        return out.toByteArray();
    }
    public ActionParam(int action, byte[] payload) throws IOException {
        // The op code defaults to 34.
        this(34, payload, action, false);
    }


    @Override
    public int parse(byte[] data) {
        int result = super.parse(data);
        if (result > 0) {
            if (super.op != opCode) return 0;
            byte[] p = (byte[]) this.payload;
            if (p != null && p.length >= 2) {
                ByteBuffer buffer = ByteBuffer.wrap(p);
                buffer.order(ByteOrder.LITTLE_ENDIAN);

                int tempAction = buffer.get() & 0xFF;
                int length = buffer.get() & 0xFF;
                // Bytes after the declared length are ignored. A length larger than what remains
                // rejects the packet with 0 and leaves action and payload2 unchanged.
                if (length < 0 || length > buffer.remaining()) return 0;

                this.action = tempAction;
                this.payload2 = new byte[length];
                if (length > 0) buffer.get(this.payload2);
            } else {
                return 0;
            }
        }
        return result;
    }
}
