/*
 * Pairs a headset's address with its name. Both are fixed in the constructor and have no setters.
 */
package com.dalvetro.nebulabuds.tool.constants;

/**
 * A headset to activate: its Bluetooth address and name.
 */

public class HeadsetActivateBean {
    private String address;
    private String name;

    public HeadsetActivateBean(String address, String name) {
        this.address = address;
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Values are printed unquoted, and a null field prints as null.
        return "HeadsetActivateBean{" +
                "address=" + address +
                ", name=" + name +
                '}';
    }
}
