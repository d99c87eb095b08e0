/*
 * Prints candidate check values for two five-byte frame prefixes, to be compared by eye with the
 * expected bytes 0x3A and 0xD8 that close the received frames in ArcheryProtocolTest. The first
 * prefix gets an XOR of all its bytes, the low byte of their sum, that sum inverted, the sum plus
 * one and its two's complement. The second prefix gets only the sum and the complement.
 */
package com.dalvetro.nebulabuds.tool.BleUtils;

public class CRCTest {
    
    /**
     * For 55 AA 00 02 01 the XOR runs 55^AA = FF, then ^02 = FD and ^01 = FC.
     */
    private static byte calculateXorSum(byte[] data) {
        byte xorSum = 0;
        for (byte b : data) {
            xorSum ^= b;
        }
        return xorSum;
    }
    
    private static byte calculateAddSum(byte[] data) {
        int sum = 0;
        for (byte b : data) {
            // Masking makes each byte count as 0 to 255, so 55 AA 00 02 01 sums to 0x102 and the
            // final mask keeps 0x02.
            sum += (b & 0xFF);
        }
        return (byte) (sum & 0xFF);
    }
    
    public static void main(String[] args) {
        // 测试第一组数据
        byte[] testData1 = {(byte) 0x55, (byte) 0xAA, (byte) 0x00, (byte) 0x02, (byte) 0x01};
        System.out.println("测试数据: 55 AA 00 02 01");
        System.out.println("期望CRC: 0x3A\n");
        
        byte xorSum1 = calculateXorSum(testData1);
        System.out.println("简单异或和: 0x" + String.format("%02X", xorSum1));
        
        byte addSum1 = calculateAddSum(testData1);
        System.out.println("累加和: 0x" + String.format("%02X", addSum1));
        
        // 累加和取反
        byte inverted1 = (byte) (~addSum1);
        System.out.println("累加和取反: 0x" + String.format("%02X", inverted1));
        
        // 累加和 + 1
        byte addPlusOne1 = (byte) (addSum1 + 1);
        System.out.println("累加和+1: 0x" + String.format("%02X", addPlusOne1));
        
        // 累加和的补码 (~sum + 1)
        byte complement1 = (byte) (~addSum1 + 1);
        System.out.println("累加和的补码(~sum+1): 0x" + String.format("%02X", complement1));
        
        System.out.println("\n--- 测试第二组数据 ---");
        byte[] testData2 = {(byte) 0x55, (byte) 0xAA, (byte) 0x00, (byte) 0x02, (byte) 0x02};
        System.out.println("测试数据: 55 AA 00 02 02");
        System.out.println("期望CRC: 0xD8\n");
        
        byte addSum2 = calculateAddSum(testData2);
        System.out.println("累加和: 0x" + String.format("%02X", addSum2));
        byte complement2 = (byte) (~addSum2 + 1);
        System.out.println("累加和的补码(~sum+1): 0x" + String.format("%02X", complement2));
    }
}
