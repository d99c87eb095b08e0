/*
 * Holds a device address as a single mutable string, null until set.
 */
package ota;

public final class DeviceIdentity {

    public String address;
}
