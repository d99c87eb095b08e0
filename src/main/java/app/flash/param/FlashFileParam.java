/*
 * Describes a flash file request whose mode, fixed at construction, is delete file, get file info
 * or dial action. Parse lets the base class split op, flag and payload, rejects an op that does
 * not belong to the mode, and decodes the payload as a trimmed path. toString names the request by
 * its mode and, for dial actions, gives the flag a symbolic name.
 */
package app.flash.param;

public class FlashFileParam extends FlashIoCtrlParam {

    /**
     * Builds an outgoing dial action request with op 0x03, the given flag, an empty payload and
     * mode 2, so toString shows it as DialActionParam.
     */
    public FlashFileParam(int flag) {
        super(0x03, flag, "".getBytes());
        mode = 2;
        filePath = "";
    }

    public FlashFileParam(int op, int flag, int mode, byte[] payload) {
        super(op, flag, payload);
        this.mode = mode;
    }

    /**
     * 0：删除文件
     * 1：获取文件信息
     * 其他：表盘操作
     */
    public final int mode;

    /**
     * Filled by parse; it becomes "" when the payload is empty or cannot be decoded.
     */
    public String filePath;

    @Override
    public String toString() {
        switch (mode) {
            case 0:
                return "DeleteFlashFileParam{" +
                        "Flag=" + flag +
                        ", filePath='" + filePath + '\'' +
                        '}';
            case 1:
                return "GetFlashFileInfoParam{" +
                        "filePath='" + filePath + '\'' +
                        '}';
            default: {
                String flagName;
                // Flags 0 to 6 have names; any other value prints as UNKNOWN_FLAG followed by its
                // number.
                switch (flag) {
                    case 0:
                        flagName = "FLAG_GET_USING_DIAL(0)";
                        break;
                    case 1:
                        flagName = "FLAG_SET_USING_DIAL(1)";
                        break;
                    case 2:
                        flagName = "FLAG_NOTIFY_USING_DIAL(2)";
                        break;
                    case 3:
                        flagName = "FLAG_GET_DIAL_EXTERNAL_INFO(3)";
                        break;
                    case 4:
                        flagName = "FLAG_ENABLE_CUSTOM_DIAL_BG(4)";
                        break;
                    case 5:
                        flagName = "FLAG_GET_DIAL_BG(5)";
                        break;
                    case 6:
                        flagName = "FLAG_NOTIFY_USING_DIAL_BG(6)";
                        break;
                    default:
                        flagName = "UNKNOWN_FLAG = " + flag;
                        break;
                }
                return "DialActionParam{" +
                        "flag=" + flagName +
                        ", filePath='" + filePath + '\'' +
                        '}';
            }
        }
    }

    @Override
    public int parse(byte[] data) {
        int parse = super.parse(data);
        if (parse <= 0) {
            return 0;
        }
        // Mode 0 requires op 0x05, mode 1 requires op 0x0B, and every other mode requires op 0x03;
        // a mismatch returns 0 and leaves filePath as it was.
        switch (mode) {
            case 0:
                if (op != 0x05) {
                    return 0;
                }
                break;
            case 1:
                if (op != 0x0B) {
                    return 0;
                }
                break;
            default:
                if (op != 0x03) {
                    return 0;
                }
                break;
        }
        if (payload.length == 0) {
            filePath = "";
        } else {
            try {
                // Uses the platform default charset; trim drops leading and trailing characters up
                // to a space, which includes padding zero bytes.
                filePath = new String(payload).trim();
            } catch (Exception e) {
                if (mode == 1) {
                    e.printStackTrace();
                }
                filePath = "";
            }
        }
        return parse;
    }
}
