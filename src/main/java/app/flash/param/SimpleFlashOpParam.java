/*
 * Checks replies for ops whose payload is not decoded: after the base parse, mode maps to the one
 * op accepted, and the payload stays as raw bytes.
 */
package app.flash.param;

public final class SimpleFlashOpParam extends FlashIoCtrlParam {

    public SimpleFlashOpParam(int op, int flag, int mode, byte[] payload) {
        super(op, flag, payload);
        this.mode = mode;
    }

    /**
     * 0：获取剩余空间
     * 1：恢复系统
     * 2、3：更新资源标志
     * 其他：写保护
     */
    public final int mode;

    @Override
    public int parse(byte[] data) {
        int parse = super.parse(data);
        if (parse <= 0) {
            return 0;
        }

        // Example: mode 3 accepts only op 0x09, while mode 7 falls through to 0x06.
        int expectedOp;
        switch (mode) {
            case 0:
                expectedOp = 0x0C;
                break;
            case 1:
                expectedOp = 0x0A;
                break;
            case 2:
            case 3:
                expectedOp = 0x09;
                break;
            default:
                expectedOp = 0x06;
                break;
        }
        if (op != expectedOp) return 0;
        return parse;
    }
}
