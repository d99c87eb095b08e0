/*
 * Holds one Bluetooth device entry: a display name, an address, an optional UUID and the
 * BluetoothDevice object, filled through one of four constructors or through the setters.
 */
package com.dalvetro.nebulabuds.activity.ble;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

public class BleBean {
    private String name,deviceAddress;
    private UUID uuid;

    /**
     * Null when the entry is built with the two-argument or the empty constructor.
     */
    private BluetoothDevice device;

    public BleBean(String name, String deviceAddress) {
        this.name = name;
        this.deviceAddress = deviceAddress;

    }

    public BleBean(String name, String deviceAddress, BluetoothDevice device) {
        this.name = name;
        this.deviceAddress = deviceAddress;
        this.device = device;
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public BleBean() {
    }

    public BleBean(String name, String deviceAddress, UUID uuid, BluetoothDevice device) {
        this.name = name;
        this.deviceAddress = deviceAddress;
        this.uuid = uuid;
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getName() {
        return name;
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * Prints name, address and uuid only. The device field is left out, and unset fields print as
     * null.
     */
    @Override
    public String toString() {
        return "BleBean{" +
                "name='" + name + '\'' +
                ", deviceAddress='" + deviceAddress + '\'' +
                ", uuid=" + uuid +
                '}';
    }
}
