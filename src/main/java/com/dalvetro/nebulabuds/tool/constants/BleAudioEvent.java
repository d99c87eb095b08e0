/*
 * Holds one chunk of audio bytes, storing and returning the same array reference it was given.
 */
package com.dalvetro.nebulabuds.tool.constants;

/**
 * 蓝牙音频数据event
 */

public class BleAudioEvent {
    private final byte[] data;

    public BleAudioEvent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
