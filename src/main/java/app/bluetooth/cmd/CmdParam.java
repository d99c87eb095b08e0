/*
 * Builds the payload bytes for a command parameter, with a fixed layout chosen by the type code
 * given at construction. toString reports the same fixed values for each type. Subclasses can
 * override j() to emit their own payload instead of these defaults.
 */
package app.bluetooth.cmd;

import com.ralnevan.lite.j.l_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import app.util.BytesUtil;

public class CmdParam extends l_2 {
    /**
     * Selects the branch in both j() and toString(). Codes 0, 1 and 2 have their own branches, and
     * any other value falls to the default layout.
     */
    public final int type;

    public CmdParam(int type) {
        super(6, (byte) 0);
        this.type = type;
    }

    @Override
    public byte[] j() {
        switch (type){
            case 0:
                return new byte[0];
            // Yields one zero byte. Copying zero source bytes at offset 1 is legal because that
            // offset equals the array length.
            case 1: {
                byte[] result = new byte[1];
                byte[] bytes = "".getBytes();
                System.arraycopy(bytes, 0, result, 1, bytes.length);
                return result;
            }
            case 2:
                return BytesUtil.intToBytes(0);
            default:

                // Default layout is a zero byte, the encoded int 0, another zero byte, then the
                // encoded int 0 again.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    byteArrayOutputStream.write(0);
                    byteArrayOutputStream.write(BytesUtil.intToBytes(0));
                    byteArrayOutputStream.write(0);
                    byteArrayOutputStream.write(BytesUtil.intToBytes(0));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return byteArrayOutputStream.toByteArray();
        }
    }

    @Override
    public String toString() {
        switch (type){
            case 0:
                return "Param{deviceBtInfo=null}";
            case 1:
                return "Param{name=''}";
            case 2:
                return "Param{devHandle=0}";
            default:
                return "DelDevFileParam{devHandle=" + 0 +
                        ", type=" + 0 +
                        ", cluster=" + 0 +
                        ", last=" + false + '}';
        }
    }
}
