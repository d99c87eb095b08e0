/*
 * Holds fixed UUIDs and a lookup table as static constants: a GATT service UUID with separate
 * write and notify characteristic UUIDs, a serial port profile UUID, and octave band frequencies.
 * Everything is set during class initialization, so a malformed string would make UUID.fromString
 * throw IllegalArgumentException and fail class loading.
 */
package ble.uuid;

import java.util.UUID;

public abstract class BleUuids {

    public static final UUID serviceUuid = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    /**
     * Write and notify characteristics differ from the service UUID only in the first group (ae01,
     * ae02 against ae00).
     */
    public static final UUID writeCharUuid = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
    public static final UUID notifyCharUuid = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");

    // serial port profile
    public static final UUID sppUuid;

    /**
     * Ten ascending values from 31 to 16000, each roughly double the one before.
     */
    public static final int[] octaveBandFrequencies;

    static {
        // parsed but not kept
        UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
        UUID.fromString("0000111e-0000-1000-8000-00805f9b34fb");
        UUID.fromString("0000110b-0000-1000-8000-00805f9b34fb");
        sppUuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
        UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fc");
        octaveBandFrequencies = new int[]{
                31,
                63,
                125,
                250,
                500,
                1000,
                2000,
                4000,
                8000,
                16000
        };
    }
}
