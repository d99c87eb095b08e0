/*
 * Builds and reads the byte frames of the A6 link: each frame starts 55 AA, byte 3 is treated as a
 * length, byte 4 holds the command and the build methods put a check byte last. parseCommand and
 * parseCommandValue both call verifyFrame first, so all three reject the same null, short or
 * wrong-header input. parseVersion then reads from the value area that parseCommandValue returns.
 * The build methods return new arrays whose check byte is written as a fixed constant, and
 * bytesToHex and getCommandName only format results for printing.
 */
package com.dalvetro.nebulabuds.tool.BleUtils;

/**
 * A6协议工具类（精简版，不验证校验码）
 */
public class ArcheryProtocolUtils {
    // 帧头
    private static final byte FRAME_HEADER_1 = (byte) 0x55;
    private static final byte FRAME_HEADER_2 = (byte) 0xAA;

    // 指令定义
    public static final byte CMD_START_RECORD = (byte) 0x01;    // 开始录音
    public static final byte CMD_END_RECORD = (byte) 0x02;      // 结束录音
    public static final byte CMD_ARCHERY = (byte) 0x03;         // 粘贴指令（0x03）
    public static final byte CMD_DEVICE_INFO = (byte) 0x13;    // 设备信息（0x13）
    public static final byte CMD_DOUBLE_CLICK = (byte) 0x06;    // 双击按键

    /**
     * 解析接收到的校验数据
     * @param data 接收到的完整帧数据
     * @return 若帧头正确则返回true，不检查校验码
     */
    public static boolean verifyFrame(byte[] data) {
        // Five bytes is the least that lets parseCommand read index 4 in bounds, so a frame
        // without any check byte still passes.
        if (data == null || data.length < 5) {
            return false;
        }
        // 检查帧头
        if (data[0] != FRAME_HEADER_1 || data[1] != FRAME_HEADER_2) {
            return false;
        }
        // 不验证校验码，直接返回true
        return true;
    }

    /**
     * 解析接收到的指令数据，返回指令码（校验数据中的指令码）
     * @param data 接收到的完整帧数据
     * @return 指令码，解析失败返回-1
     */
    public static int parseCommand(byte[] data) {
        if (!verifyFrame(data)) {
            return -1;
        }
        return data[4] & 0xFF;
    }

    /**
     * 解析接收到的指令格式的buffer，返回数据区buffer
     * @param data 接收到的完整帧数据
     * @return 数据区buffer，解析失败返回null
     */
    public static byte[] parseCommandValue(byte[] data) {
        if (!verifyFrame(data)) {
            return null;
        }
        // Byte 3 is read unsigned, so 0x0A gives 10. In the built frames 0x02 covers the command
        // and check bytes, and 0x03 adds one status byte, so the value area is the length minus 2.
        int dataLength = data[3] & 0xFF;
        // A length of 2 or less leaves no value bytes, so null is returned instead of an empty
        // array. The array must hold 4 + length bytes, one more than the copy from index 5 reads.
        if (dataLength <= 2 || data.length < 4 + dataLength) {
            return null;
        }
        
        byte[] value = new byte[dataLength - 2];
        System.arraycopy(data, 5, value, 0, value.length);
        return value;
    }

    /**
     * 解析版本号
     * @param data 数据区buffer
     * @param offset 起始偏移位置
     * @return 版本号字符串，如 "3.12.4"
     */
    public static String parseVersion(byte[] data, int offset) {
        // A null array or one with fewer than three bytes from the offset yields an empty string
        // rather than an exception.
        if (data == null || data.length < offset + 3) {
            return "";
        }
        int major = data[offset] & 0xFF;
        int firmware = data[offset + 1] & 0xFF;
        int revised = data[offset + 2] & 0xFF;
        return major + "." + firmware + "." + revised;
    }

    /**
     * 构建开始录音回复指令（状态字节为0成功，不为0失败）
     * @param success 是否成功
     * @return 完整的指令帧
     */
    public static byte[] buildStartRecordReply(boolean success) {
        // 格式: 55 AA 00 03 01 00 [校验码]  (格式: 55 AA 00 03 01 [00/01] [校验码])
        byte status = success ? (byte) 0x00 : (byte) 0x01;
        // The check byte is a fixed constant for each branch, not computed from the other bytes,
        // so changing the command or status bytes here also needs a new constant.
        byte verifyCode = success ? (byte) 0x6B : (byte) 0x35;
        return new byte[]{
            FRAME_HEADER_1, FRAME_HEADER_2,
            (byte) 0x00, (byte) 0x03,
            (byte) 0x01, status,
            verifyCode
        };
    }

    /**
     * 构建结束录音回复指令（状态字节为0成功，不为0失败）
     * @param success 是否成功
     * @return 完整的指令帧
     */
    public static byte[] buildEndRecordReply(boolean success) {
        // 格式: 55 AA 00 03 02 00 3E  (格式: 55 AA 00 03 02 [00/01] [校验码])
        byte status = success ? (byte) 0x00 : (byte) 0x01;
        // As in the start reply, each status has its own hard-coded check byte.
        byte verifyCode = success ? (byte) 0x3E : (byte) 0x60;
        return new byte[]{
            FRAME_HEADER_1, FRAME_HEADER_2,
            (byte) 0x00, (byte) 0x03,
            (byte) 0x02, status,
            verifyCode
        };
    }

    /**
     * 构建粘贴指令
     * @return 完整的指令帧
     */
    public static byte[] buildArcheryCommand() {
        // 格式: 55 AA 00 02 03 86  (格式: 55 AA 00 02 03 [校验码])
        byte verifyCode = (byte) 0x86;
        return new byte[]{
            FRAME_HEADER_1, FRAME_HEADER_2,
            (byte) 0x00, (byte) 0x02,
            CMD_ARCHERY,
            verifyCode
        };
    }

    /**
     * 构建获取设备信息请求
     * @return 完整的指令帧
     */
    public static byte[] buildDeviceInfoRequest() {
        // 格式: 55 AA 00 02 13 1B
        byte verifyCode = (byte) 0x1B;
        return new byte[]{
            FRAME_HEADER_1, FRAME_HEADER_2,
            (byte) 0x00, (byte) 0x02,
            CMD_DEVICE_INFO,
            verifyCode
        };
    }

    /**
     * 字节数组转16进制字符串
     * @param bytes 字节数组
     * @return 16进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // %02X prints a byte as two unsigned hex digits, so 0xAA shows as AA rather than a
            // negative value, and each pair is followed by a space.
            sb.append(String.format("%02X ", b));
        }
        // trim drops the space after the last byte, giving for example "55 AA 00 02 01 3A".
        return sb.toString().trim();
    }

    /**
     * 获取指令名称
     * @param command 指令码
     * @return 指令名称
     */
    public static String getCommandName(int command) {
        // Callers pass the unsigned value from parseCommand, so 0x13 matches here, while -1 from a
        // failed parse falls through to the unknown label.
        switch (command) {
            case 0x01: return "开始录音";
            case 0x02: return "结束录音";
            case 0x03: return "粘贴";
            case 0x13: return "设备信息";
            case 0x06: return "双击按键";
            default: return "未知指令";
        }
    }

    /**
     * 解析数据包序号（0-255）
     * @param data 接收到的完整帧数据
     * @return 数据包序号，解析失败返回-1
     */
    public static int parseSequence(byte[] data) {
        if (data == null || data.length < 3) {
            return -1;
        }
        // Unlike the other readers, this skips verifyFrame, so the header is not checked. It
        // returns index 2 in the range 0 to 255, which is 0x00 in every frame this class builds.
        return data[2] & 0xFF;
    }
}
