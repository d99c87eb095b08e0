/*
 * Computes a CRC16 in native code; the static block loads the native libraries before the first
 * call can reach it.
 */
package com.jieli.bluetooth.utils;

import com.jieli.bluetooth.impl.RcspAuth;

public class CryptoUtil {

    static {
        RcspAuth.loadLibrariesOnce(null);
    }

    public static short computeCrc16(byte[] data, short sy) {
        return crc16(data, sy);
    }

    private static native short crc16(byte[] data, short sy);
}
