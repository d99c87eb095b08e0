/*
 * Frames an outgoing body as one action byte, one length byte and the payload bytes, and parse
 * splits a received body back into the same parts. The subclasses shown call parse first and check
 * action and decode payload only when it returns a positive value, so a zero return here stops
 * their decoding.
 */
package command.response;

import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpTools;
import command.BaseResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// Response with a single-byte `action` (varies by subclass) plus a raw `payload`.
// Subclasses decide how to interpret the payload (TransmitterSettings, DeviceStateData, list of
// SetResults, AuracastBroadcast, etc.).
@SuppressWarnings("all")
public class ActionResponse extends BaseResponse {
    /**
     * Expected op, fixed at construction; parse returns 0 when the op left by super.parse differs.
     */
    public final int opCode;
    public int action;
    public byte[] payload;

    public ActionResponse(int op, int action, byte[] payload) throws IOException {
        super(op, buildPayload(action, payload), 2);
        this.opCode = op;
        this.action = action;
        this.payload = payload;
    }

    public ActionResponse(int action, byte[] payload) throws IOException {
        // Same framing with the op fixed at 34.
        this(34, action, payload);
    }

    private static byte[] buildPayload(int action, byte[] payload) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bos.write(action);
        int size = payload == null ? 0 : payload.length;
        // The length takes a single byte, because write(int) keeps only the low eight bits of
        // size; a null payload is written as length 0 with no bytes after it.
        bos.write(size);
        if (size > 0) {
            try {
                bos.write(payload);
            } catch (IOException ignored) {
            }
        }
        return bos.toByteArray();
    }

    @Override
    public int parse(byte[] data) {
        int superResult = super.parse(data);
        if (superResult > 0) {
            if (op != opCode) return 0;
            byte[] body = (byte[]) this.data;
            if (body == null || body.length < 2) return 0;
            ByteBuffer bb = ByteBuffer.wrap(body);
            bb.order(ByteOrder.LITTLE_ENDIAN);
            int newAction = bb.get() & 0xff;
            int len = bb.get() & 0xff;
            // Example: body {5, 2, 0xAA, 0xBB, 0xCC} gives action 5 and payload {0xAA, 0xBB}, and
            // the extra byte is ignored; body {5, 4, 0xAA} claims 4 bytes with only 1 left, so 0
            // is returned and the old action and payload stay.
            if (len < 0 || len > bb.remaining()) return 0;
            action = newAction;
            payload = new byte[len];
            if (len > 0) {
                bb.get(payload);
            }
        }
        return superResult;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionResponse{");
        sb.append("opCode=").append(opCode);
        sb.append(", op=").append(op);
        sb.append(", action=").append(action);
        sb.append(", payload=");
        return PZHttpTools.appendBytes(payload, sb, '}');
    }
}
