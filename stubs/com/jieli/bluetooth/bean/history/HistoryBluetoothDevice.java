// Stand-in for the RCSP SDK's remembered device (SDK not served): address, versions and the last places it was seen, as DeviceInfoCache and HistoryDeviceStore read them.
package com.jieli.bluetooth.bean.history;

public class HistoryBluetoothDevice {
    /** The device's address, and the address it is also known by. */
    public String c;
    public String e;
    public String f;
    public int i;
    public int j;
    public int k;
    public int l;
    public double m;
    public double n;
    public long o;
    public double p;
    public double q;
    public long r;
}
