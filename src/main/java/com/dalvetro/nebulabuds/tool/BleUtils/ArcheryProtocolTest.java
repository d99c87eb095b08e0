/*
 * Console checks for the A6 frame helpers in ArcheryProtocolUtils, run from main with no device
 * attached. main first passes two hand-written received frames through verifyFrame, parseCommand
 * and getCommandName. It then builds each outgoing frame and prints it beside the layout it is
 * expected to have, and finally parses a sample device-info reply into two version strings.
 * Nothing is asserted: every result is only printed, so the hex output must be compared with the
 * printed layouts by eye.
 */
package com.dalvetro.nebulabuds.tool.BleUtils;

/**
 * A6协议测试类（简化版，不验证校验码）
 */
public class ArcheryProtocolTest {
    
    public static void main(String[] args) {
        System.out.println("=== A6协议测试（简化版，不验证校验码） ===\n");
        
        // 测试1：验证接收的数据
        testReceivedData();
        
        // 测试2：测试构建指令
        testBuildCommands();
    }
    
    private static void testReceivedData() {
        System.out.println("1. 测试接收数据验证:");
        
        // 开始录音
        byte[] data1 = {
            (byte) 0x55, (byte) 0xAA, (byte) 0x00, (byte) 0x02, (byte) 0x01, (byte) 0x3A
        };
        System.out.println("  数据: " + ArcheryProtocolUtils.bytesToHex(data1));
        // Only the 55 AA header and a length of at least five bytes decide this result, so the
        // last byte of these frames plays no part in passing.
        boolean verified1 = ArcheryProtocolUtils.verifyFrame(data1);
        System.out.println("  验证结果: " + (verified1 ? "✓ 通过" : "✗ 失败"));
        if (verified1) {
            // Index 4 is read as unsigned, here 0x01. The call is guarded because a frame that
            // fails would give -1.
            int cmd = ArcheryProtocolUtils.parseCommand(data1);
            System.out.println("  指令码: 0x" + String.format("%02X", cmd) + " - " + ArcheryProtocolUtils.getCommandName(cmd));
        }
        System.out.println();
        
        // 结束录音
        byte[] data2 = {
            (byte) 0x55, (byte) 0xAA, (byte) 0x00, (byte) 0x02, (byte) 0x02, (byte) 0xD8
        };
        System.out.println("  数据: " + ArcheryProtocolUtils.bytesToHex(data2));
        boolean verified2 = ArcheryProtocolUtils.verifyFrame(data2);
        System.out.println("  验证结果: " + (verified2 ? "✓ 通过" : "✗ 失败"));
        if (verified2) {
            int cmd = ArcheryProtocolUtils.parseCommand(data2);
            System.out.println("  指令码: 0x" + String.format("%02X", cmd) + " - " + ArcheryProtocolUtils.getCommandName(cmd));
        }
        System.out.println();
    }
    
    private static void testBuildCommands() {
        System.out.println("2. 测试构建指令:");
        
        // 开始录音回复：55 AA 00 03 01 00 [校验码]
        byte[] startReply = ArcheryProtocolUtils.buildStartRecordReply(true);
        System.out.println("  开始录音回复(成功): " + ArcheryProtocolUtils.bytesToHex(startReply));
        // Built frames go through the same header-only check, so a ✓ shows the header and length
        // are right, not that the final byte is.
        System.out.println("  验证: " + (ArcheryProtocolUtils.verifyFrame(startReply) ? "✓" : "✗"));
        System.out.println("  期望格式: 55 AA 00 03 01 00 [校验码]");
        
        // 结束录音回复：55 AA 00 03 02 00 3E
        byte[] endReply = ArcheryProtocolUtils.buildEndRecordReply(true);
        System.out.println("  结束录音回复(成功): " + ArcheryProtocolUtils.bytesToHex(endReply));
        System.out.println("  验证: " + (ArcheryProtocolUtils.verifyFrame(endReply) ? "✓" : "✗"));
        System.out.println("  期望格式: 55 AA 00 03 02 00 [校验码]");
        
        // 粘贴指令：55 AA 00 02 03 86
        byte[] archeryCmd = ArcheryProtocolUtils.buildArcheryCommand();
        System.out.println("  粘贴指令: " + ArcheryProtocolUtils.bytesToHex(archeryCmd));
        System.out.println("  验证: " + (ArcheryProtocolUtils.verifyFrame(archeryCmd) ? "✓" : "✗"));
        System.out.println("  期望格式: 55 AA 00 02 03 [校验码]");
        
        // 设备信息请求
        byte[] deviceInfoReq = ArcheryProtocolUtils.buildDeviceInfoRequest();
        System.out.println("  设备信息请求: " + ArcheryProtocolUtils.bytesToHex(deviceInfoReq));
        System.out.println("  验证: " + (ArcheryProtocolUtils.verifyFrame(deviceInfoReq) ? "✓" : "✗"));
        System.out.println("  期望格式: 55 AA 00 02 13 1B");
        
        // 模拟设备信息回复并解析
        byte[] deviceInfoReply = {
            (byte) 0x55, (byte) 0xAA, (byte) 0x00, (byte) 0x0A, (byte) 0x13, 
            (byte) 0x01, (byte) 0x00,
            (byte) 0x05, (byte) 0x02, (byte) 0x03,
            (byte) 0x09, (byte) 0x2C, (byte) 0x01, (byte) 0x00
        };
        // The length byte 0x0A makes parseCommandValue copy 10 - 2 = 8 bytes from index 5, giving
        // 01 00 05 02 03 09 2C 01; the 14-byte array exactly meets its 4 + 10 length check.
        byte[] deviceInfo = ArcheryProtocolUtils.parseCommandValue(deviceInfoReply);
        System.out.println("  设备信息回复: " + ArcheryProtocolUtils.bytesToHex(deviceInfoReply));
        // Offset 0 reads 01 00 05 and prints 1.0.5, while offset 3 reads 02 03 09 and prints
        // 2.3.9.
        System.out.println("  硬件版本: " + ArcheryProtocolUtils.parseVersion(deviceInfo, 0));
        System.out.println("  软件版本: " + ArcheryProtocolUtils.parseVersion(deviceInfo, 3));
        
        System.out.println();
    }
}
