/*
 * Declares an empty public class in the BLE utilities package, with no fields or methods.
 */
package com.dalvetro.nebulabuds.utils.BleUtils;

public class BluetoothUtils {
}
