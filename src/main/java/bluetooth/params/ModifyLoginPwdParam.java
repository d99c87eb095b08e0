/*
 * Decodes a password-change packet whose BaseParam payload holds two length-prefixed strings, old
 * then new, each length a single unsigned byte.
 */
package bluetooth.params;

import command.BaseParam;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ModifyLoginPwdParam extends BaseParam {
    public String oldPassword;
    public String newPassword;

    @Override
    public final String toString() {
        return "ModifyLoginPwdParam{oldPassword='" + this.oldPassword + "', newPassword='" + this.newPassword + "'}";
    }

    @Override
    public final int parse(byte[] data) {
        int result = super.parse(data);
        if (result > 0) {
            byte[] payloadBytes = (byte[]) this.payload;
            if (payloadBytes == null || payloadBytes.length < 1) {
                return 0;
            }
            try {
                ByteBuffer buffer = ByteBuffer.wrap(payloadBytes).order(ByteOrder.LITTLE_ENDIAN);
                // Example: {2,'a','b',1,'c'} gives oldPassword "ab" and newPassword "c". Strings
                // are decoded with the platform default charset.
                int oldLength = buffer.get() & 255;
                // A length past the end of the buffer returns 0, and any field not yet reached
                // keeps its prior value.
                if (oldLength > buffer.remaining()) {
                    return 0;
                }
                byte[] oldBytes = new byte[oldLength];
                buffer.get(oldBytes);
                this.oldPassword = new String(oldBytes);
                // With no byte left for the new length, oldPassword is reset to empty and the
                // packet is rejected.
                if (buffer.remaining() < 1) {
                    this.oldPassword = "";
                    return 0;
                }
                int newLength = buffer.get() & 255;
                if (newLength > buffer.remaining()) {
                    return 0;
                }
                byte[] newBytes = new byte[newLength];
                buffer.get(newBytes);
                this.newPassword = new String(newBytes);
            } catch (Exception e) {
            }
        }
        return result;
    }

    public ModifyLoginPwdParam(int op, byte[] payload) {
        super(op, payload);
    }
}
