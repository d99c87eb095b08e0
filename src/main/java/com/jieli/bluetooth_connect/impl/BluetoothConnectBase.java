/*
 * Empty abstract base class that declares no fields or methods.
 */
package com.jieli.bluetooth_connect.impl;

public abstract class BluetoothConnectBase {
}
