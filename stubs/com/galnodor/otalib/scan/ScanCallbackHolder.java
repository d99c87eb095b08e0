// Stand-in for the A6 OTA library's shared scan holder (library not served): the one per-process instance OtaManager creates.
package com.galnodor.otalib.scan;

public final class ScanCallbackHolder {
    public static volatile ScanCallbackHolder instance;
    public final int mode;

    public ScanCallbackHolder(int mode) {
        this.mode = mode;
    }
}
